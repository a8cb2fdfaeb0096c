/*
 * Shows a delivery fee row inflated from partial_delivery_fee. A fee of zero is shown with a free
 * label in a highlight colour, and any other fee is shown as a formatted amount in the layout's
 * own colours. The default colour lists are captured once after inflation, so showDeliveryFee can
 * restore them after a free fee was shown.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.bellavia.ordering.R
import com.bellavia.ordering.model.order.Delivery

class DeliveryFeeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This block must stay above the two properties below, because Kotlin runs initializers in
     * declaration order and findViewById finds nothing before inflation.
     */
    init {
        inflate(context, R.layout.partial_delivery_fee, this)
    }

    private val defaultFeeColors = findViewById<TextView>(R.id.deliveryFee).textColors
    private val defaultDescriptionColors =
        findViewById<TextView>(R.id.deliveryFeeDescription).textColors

    fun showDeliveryFee(delivery: Delivery?) {
        val fee = delivery?.feeAmount
        // Only an amount exactly equal to 0.0 counts as free; a null delivery or a null feeAmount
        // takes the other branch, with fee passed as null.
        if (fee == 0.00) {
            val textColor = context.getColor(R.color.dark_mustard)
            // Colours are set for a free fee; a later call with a paid fee restores
            // the layout's default colours.
            findViewById<TextView>(R.id.deliveryFeeDescription).setTextColor(textColor)
            findViewById<TextView>(R.id.deliveryFee).text =
                context.getString(R.string.free)
            findViewById<TextView>(R.id.deliveryFee).setTextColor(textColor)
        } else {
            findViewById<TextView>(R.id.deliveryFeeDescription).setTextColor(defaultDescriptionColors)
            findViewById<TextView>(R.id.deliveryFee).setTextColor(defaultFeeColors)
            findViewById<TextView>(R.id.deliveryFee).text =
                context.getString(R.string.menu_item_price, fee)
        }
    }
}
