/*
 * Shows an order's tax-and-fees total as a tappable row that expands into a breakdown of tax and
 * delivery service fee. The constructor inflates the layout and registers this view as the click
 * listener of the row container. setCurrentOrder fills in the amounts. Each click calls
 * animateTaxAndFeesView with the opposite of isTaxAndFeesExpanded; that method animates the
 * breakdown container's height and then sets the flag again.
 */
package com.bellavia.ordering.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.util.UIUtil
import com.bellavia.ordering.util.ViewUtility

class TaxAndFeesView : LinearLayout, View.OnClickListener {

    /**
     * Starts collapsed, and only animateTaxAndFeesView changes it, so the first tap expands the
     * breakdown.
     */
    private var isTaxAndFeesExpanded = false

    private val taxAndFeesAnimationDuration: Long = 300
    /**
     * Extra pixels added to the breakdown's measured height to get the animation's end height.
     */
    private var expandableViewPadding: Float

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TaxAndFeesView)
        // Reads the first attribute of the TaxAndFeesView styleable as a dimension; the fallback
        // is measuredHeight, which is 0 before any measure pass.
        this.expandableViewPadding = styledAttributes.getDimension(0, measuredHeight.toFloat())
        styledAttributes.recycle()
        // Inflation has to come first because the findViewById call below needs the inflated
        // children.
        View.inflate(context, R.layout.partial_delivery_service_fee, this)
        findViewById<LinearLayout>(R.id.deliveryTaxAndFeesContainer).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        animateTaxAndFeesView(!isTaxAndFeesExpanded)
    }

    fun setCurrentOrder(order: Order) {
        ViewUtility.setText(UIUtil.getUnderLinedText(context.getString(R.string.tax_and_fees)), findViewById<TextView>(R.id.taxAndFees))
        // Each amount comes from order.taxesAndFees, which may be null, and each is formatted with
        // the same menu_item_price string.
        ViewUtility.setTextAndVisibility(context.getString(R.string.menu_item_price, order.taxesAndFees?.taxAndFeeTotal), findViewById<TextView>(R.id.taxAndFeesValue))
        ViewUtility.setTextAndVisibility(context.getString(R.string.menu_item_price, order.taxesAndFees?.tax), findViewById<TextView>(R.id.deliveryServiceFesTax))
        ViewUtility.setTextAndVisibility(context.getString(R.string.menu_item_price, order.taxesAndFees?.deliveryServiceFee), findViewById<TextView>(R.id.deliveryServiceFee))
    }


    private fun animateTaxAndFeesView(shouldExpand: Boolean) {

        if (shouldExpand) {
            findViewById<LinearLayout>(R.id.deliveryServiceFeeContainer)?.visibility = View.VISIBLE
        }
        // The caret points up while the breakdown is expanded and down while it is collapsed.
        findViewById<ImageButton>(R.id.caret)?.setImageResource(if (shouldExpand) R.drawable.ic_delivery_caret_up else R.drawable.ic_delivery_caret_down)
        // The dotted line and the summary value fade out over 300 ms when expanding and fade back
        // in when collapsing, so the total shows only in the collapsed row.
        findViewById<ImageView>(R.id.deliveryFeeDottedView)?.animate()?.alpha(if (!shouldExpand) 1f else 0f)?.setDuration(taxAndFeesAnimationDuration)
        findViewById<TextView>(R.id.taxAndFeesValue)?.animate()?.alpha(if (!shouldExpand) 1f else 0f)?.setDuration(taxAndFeesAnimationDuration)

        // Measures the breakdown at the view's exact width with unbounded height to get its
        // natural content height.
        findViewById<LinearLayout>(R.id.deliveryServiceFeeContainer)?.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        // For example, a measured height of 120 px plus 16 px of padding makes the animation run
        // between 0 and 136 px.
        val targetHeight = findViewById<LinearLayout>(R.id.deliveryServiceFeeContainer)!!.measuredHeight + expandableViewPadding.toInt()

        val valueAnimator: ValueAnimator
        valueAnimator = if (shouldExpand) ValueAnimator.ofInt(0, targetHeight) else ValueAnimator.ofInt(targetHeight, 0)

        valueAnimator.duration = taxAndFeesAnimationDuration
        // On each frame the container's layout params are replaced with full-width LinearLayout
        // params of the animated height, which triggers a new layout.
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            findViewById<LinearLayout>(R.id.deliveryServiceFeeContainer)?.layoutParams =
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animation.animatedValue as Int)
        }

        if (!shouldExpand) {
            findViewById<LinearLayout>(R.id.deliveryServiceFeeContainer)?.visibility = View.GONE
        }

        valueAnimator.start()
        // The flag follows the container's visibility as set above: true after an expand, false
        // after a collapse, and false if the container is absent.
        isTaxAndFeesExpanded = findViewById<LinearLayout>(R.id.deliveryServiceFeeContainer) != null && findViewById<LinearLayout>(R.id.deliveryServiceFeeContainer)!!.visibility == View.VISIBLE
    }
}
