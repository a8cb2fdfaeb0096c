package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.ordering.enums.FulfilmentType
import com.google.android.gms.maps.model.LatLng

/** What a fulfilment is: none chosen yet, a pickup at its restaurant, or a delivery to an address. */
object FulfilmentUtils {

    /** NOT_SELECTED without a fulfilment; a fulfilment with a delivery address is a delivery. */
    @JvmStatic
    fun fulfilmentTypeOf(fulfilment: Fulfilment?): FulfilmentType = when {
        fulfilment == null -> FulfilmentType.NOT_SELECTED
        fulfilment.deliveryAddress != null -> FulfilmentType.DELIVERY
        else -> FulfilmentType.PICKUP
    }

    @JvmStatic
    fun isDeliveryFulfilment(fulfilment: Fulfilment?): Boolean =
        fulfilmentTypeOf(fulfilment) == FulfilmentType.DELIVERY

    /** The delivery address's point; null when either coordinate is missing or not a number. */
    @JvmStatic
    fun deliveryLatLng(address: DeliveryAddress?): LatLng? {
        val latitude = address?.latitude?.toDoubleOrNull() ?: return null
        val longitude = address.longitude?.toDoubleOrNull() ?: return null
        return LatLng(latitude, longitude)
    }
}

/**
 * The menu a fulfilment orders from: its restaurant's, named by the restaurant number
 * (FulfilmentViewModel2.menuFlow changes only when the store does).
 */
val Fulfilment.menu: Int get() = restaurant.restaurantNumber

/**
 * The delivery line the home tab shows while delivery is available (PepperStateLambda 9): the
 * delivery address's street; null without a fulfilment or for a pickup.
 */
fun Fulfilment?.deliveryMessage(): String? = this?.deliveryAddress?.streetAddress1
