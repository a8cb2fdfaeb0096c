package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.google.android.gms.maps.model.LatLng

/** A delivery order carries its delivery; a pickup order has none. */
fun Order.isDelivery(): Boolean = delivery != null

/** Whether the guest has checked in for the order (its status reads "Arrived"). */
fun Order.hasArrived(): Boolean = orderStatus.equals("Arrived", ignoreCase = true)

/** An order with a donation can show its charitable campaign. */
fun Order?.isCharityEligible(): Boolean = this != null && donations.isNotEmpty()

/** The charitable campaign id of the order's first donation. */
fun Order?.charityCampaignId(): String? = this?.let { OrderExtensions.getDonationId(it) }

/** The restaurant's first address as one line; null when it has none. */
fun Restaurant.formattedAddress(): String? = addresses.firstOrNull()?.let { address ->
    listOfNotNull(address.addressLine1, address.addressLine2, address.locality, address.administrativeArea, address.postalCode)
        .joinToString(", ")
}

/** The restaurant's coordinates from its first address; null without them. */
fun Restaurant.latLng(): LatLng? {
    val address = addresses.firstOrNull() ?: return null
    val latitude = address.latitude ?: return null
    val longitude = address.longitude ?: return null
    return LatLng(latitude, longitude)
}

/** A delivery the courier could not complete (its status reads Cancelled) has an issue to explain. */
fun com.bellavia.data.network.model.delivery.VendorDeliveryInfo.hasDeliveryIssue(): Boolean =
    StatusParser.parseStatus(status, DeliveryStatus.UNKNOWN) == DeliveryStatus.CANCELLED
