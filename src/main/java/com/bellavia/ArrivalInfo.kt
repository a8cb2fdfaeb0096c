package com.bellavia

/**
 * The vehicle form's submit: what the curbside arrival request and the order's saved VehicleInfo
 * are built from (ContinuationOwner2.submitArrival).
 */
data class ArrivalInfo(
    val color: String?,
    val make: String?,
    val restaurantId: Int,
    val type: String?,
    val orderId: String,
)
