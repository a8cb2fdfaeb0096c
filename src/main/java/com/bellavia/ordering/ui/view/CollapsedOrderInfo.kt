/*
 * Shows an order as a collapsed card that can be tapped. The constructor inflates a data-bound
 * layout into this frame and sends card taps to a CollapsedCardClickListener built with this view.
 * setOrderDetails passes an OrderState, which may be null, into that binding. The owner registers
 * an OrderActionListener through setListener, and the listener field stays null until that call is
 * made.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.bellavia.CollapsedCardClickListener
import com.bellavia.CollapsedOrderInfoBinding
import com.bellavia.OrderState
import com.bellavia.ViewHelpers.Bindings.Extensions.bindClickListener
import com.bellavia.ordering.R

class CollapsedOrderInfo : FrameLayout {

    internal var listener : OrderActionListener? = null
    private lateinit var binding: CollapsedOrderInfoBinding

    interface OrderActionListener {
        fun onOrderAction(action : String)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Passing true for the last argument attaches the inflated layout as a child of this
        // frame, so findViewById below can find card_order.
        binding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_collapsed_order_info, this, true)

        val infoCard = findViewById<CardView>(R.id.card_order)
        infoCard.bindClickListener(CollapsedCardClickListener(this))
    }

    fun setListener(listener: OrderActionListener) {
        this.listener = listener
    }

    fun setOrderDetails(orderState: OrderState?) {
        binding.orderState = orderState
    }
}
