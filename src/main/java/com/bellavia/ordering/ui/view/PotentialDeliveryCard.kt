/*
 * Shows a card for a possible delivery address through a data-binding layout. Construction applies
 * the card defaults once. The two setters only hand the listener and the address result to the
 * binding, and the layout handles display and click routing.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bellavia.AddressResult
import com.bellavia.DeliveryCardBinding
import com.bellavia.DeliveryCardListener
import com.bellavia.applyCardDefaults
import com.bellavia.ordering.R

class PotentialDeliveryCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    private val binding: DeliveryCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_potential_delivery_card, this, true)

    init {
        binding.cardView.applyCardDefaults()
    }

    fun setDeliveryCardListener(deliveryCardListener: DeliveryCardListener) {
        binding.deliveryListener = deliveryCardListener
    }

    /**
     * Each call replaces the bound model, and the layout's bindings refresh from the new value.
     */
    fun setDeliveryData(deliveryData: AddressResult) {
        binding.deliveryModel = deliveryData
    }
}
