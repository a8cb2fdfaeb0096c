package com.bellavia

import android.location.Address
import com.bellavia.ordering.model.StringResourceHolder

/**
 * PotentialDelivery -- an address that can be offered for delivery, with the
 * image, delivery type and optional button and header texts shown for it.
 */
data class AddressResult(
    val address: Address,
    val deliveryImage: ImageResourceHolder,
    val deliveryType: DeliveryType2,
    val buttonText: StringResourceHolder?,
    val deliveryHeader: StringResourceHolder?,
) {
    /**
     * The output names PotentialDelivery, not AddressResult, so any text that matches on this
     * string depends on the override.
     */
    override fun toString(): String =
        "PotentialDelivery(address=" + address + ", deliveryImage=" + deliveryImage + ", deliveryType=" +
            deliveryType + ", buttonText=" + buttonText + ", deliveryHeader=" + deliveryHeader + ")"
}
