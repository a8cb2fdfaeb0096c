/*
 * A bottom sheet for a completed order. init inflates a data-bound layout and connects the rate
 * button to a CompleteRateClickListener built with this sheet. Two flags go into the binding: one
 * shows that the order is rated, the other shows the rate call-to-action. The owner registers a
 * RateOrderListener through setListener.
 */
package com.bellavia.ordering.ui.view.orderStatusBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.bellavia.BaseOrderStatusBottomSheet
import com.bellavia.CompleteOrderStatusBottomSheetBinding
import com.bellavia.CompleteRateClickListener
import com.bellavia.ViewHelpers.Bindings.Extensions.bindClickListener
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleButton

class CompleteOrderStatusBottomSheet(context: Context, attrs: AttributeSet?) : BaseOrderStatusBottomSheet(context, attrs, 0) {

    interface RateOrderListener {
        fun onRateOrder()
    }

    lateinit var binding : CompleteOrderStatusBottomSheetBinding
    internal var listener : RateOrderListener? = null

    fun setListener(listener: RateOrderListener) {
        this.listener = listener
    }

    fun setShowOrderIsRated(showRate : Boolean) {
        binding.showOrderIsRated = showRate
    }

    fun setShowRateOrderCta(showRate : Boolean) {
        binding.showRateOrderCta = showRate
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.view_completed_order_status_bottom_sheet,
            this,
            true)

        // Despite its name, this value is the rate button itself, not a listener.
        val listener = findViewById<ChipotleButton>(R.id.btn_rate)

        listener.bindClickListener(CompleteRateClickListener(this))
    }
}
