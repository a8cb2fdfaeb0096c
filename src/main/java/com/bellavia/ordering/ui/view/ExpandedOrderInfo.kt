/*
 * Expanded order panel that inflates its data-bound layout into this FrameLayout and relays
 * debounced button taps to an ExpandedOrderInfoListener. Callers push order details and the
 * authentication flag into binding variables and attach the listener; taps before setListener do
 * nothing.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.ExpandedOrderInfoBinding
import com.bellavia.ExpandedOrderInfoListener
import com.bellavia.OrderDetails
import androidx.databinding.DataBindingUtil
import com.bellavia.onClickDebounce
import com.bellavia.ordering.R

internal class ExpandedOrderInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var listener: ExpandedOrderInfoListener? = null

    private val binding = DataBindingUtil.inflate<ExpandedOrderInfoBinding>(
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater, R.layout.view_expanded_order_info, this, true
    ) as ExpandedOrderInfoBinding

    init {
        binding.btnImHere onClickDebounce {
            listener?.onTapImHere()
        }
        binding.btnOrderDetails onClickDebounce {
            listener?.onTapOrderDetails()
        }
        // Both order-details buttons call the same listener method, so the two entry points behave
        // the same.
        binding.btnOrderDetails2 onClickDebounce {
            listener?.onTapOrderDetails()
        }
        binding.btnRateOrder onClickDebounce {
            listener?.onTapRateOrder()
        }
    }

    fun setOrderDetails(orderDetails: OrderDetails) {
        binding.orderDetails = orderDetails
    }

    /**
     * This only sets the binding variable; what it shows or hides is decided by the layout's
     * bindings.
     */
    fun setIsAuthenticated(isAuthenticated: Boolean) {
        binding.isAuthenticated = isAuthenticated
    }

    fun setListener(listener: ExpandedOrderInfoListener) {
        this.listener = listener
    }
}
