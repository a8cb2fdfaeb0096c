/*
 * Shows an order's subtotal, tax and delivery price summary through a data-binding layout.
 * Assigning order or displayCountry stores the value and pushes it into the binding, where the
 * layout turns it into text.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.AppCountry
import com.bellavia.ViewSubtotalTaxDeliveryPriceSummaryBinding
import com.bellavia.data.network.model.order.order.Order

class OrderSubtotalTaxDeliveryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Nulls are passed to the binding as they are. The initial nulls are stored without running
     * the setter.
     */
    var order: Order? = null
        set(value) {
            field = value
            binding.setOrder(value)
        }
    var displayCountry: AppCountry? = null
        set(value) {
            field = value
            binding.setFormatter(value)
        }

    private val binding = ViewSubtotalTaxDeliveryPriceSummaryBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )
}
