/*
 * Collapsed order summary view that inflates its layout with data binding straight into this
 * FrameLayout and binds the given OrderDetails. A debounced tap on the card is forwarded to the
 * listener as an expand request.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.CollapsedOrderInfoBinding
import com.bellavia.CollapsedOrderInfoListener
import com.bellavia.OrderDetails
import androidx.databinding.DataBindingUtil
import com.bellavia.onClickDebounce
import com.bellavia.ordering.R

internal class CollapsedOrderInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Stays null until setListener is called; taps before then are dropped by the safe call.
     */
    private var listener: CollapsedOrderInfoListener? = null

    private val binding = DataBindingUtil.inflate<CollapsedOrderInfoBinding>(
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater, R.layout.view_collapsed_order_info, this, true
    ) as CollapsedOrderInfoBinding

    init {
        binding.cardOrder onClickDebounce {
            listener?.onExpandCollapsedOrderInfo()
        }
    }

    fun setOrderDetails(orderDetails: OrderDetails) {
        binding.orderDetails = orderDetails
    }

    fun setListener(listener: CollapsedOrderInfoListener) {
        this.listener = listener
    }
}
