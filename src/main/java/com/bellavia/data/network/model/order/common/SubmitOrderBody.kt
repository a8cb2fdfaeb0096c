/*
 * Request body for submitting an order, carrying the list of Payment objects. Only
 * deliveryEstimateId is nullable, and no property has a default.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The generated adapter requires every non-null key to be present and non-null when reading this
 * type.
 */
@JsonClassMarker(generateAdapter = true)
data class SubmitOrderBody(
    @Json(name = "deliveryEstimateId")
    val deliveryEstimateId: String?,

    @Json(name = "bagPickupLocationId")
    val bagPickupLocationId: Int,

    @Json(name = "isAboveStorePayment")
    val isAboveStorePayment: Boolean,

    @Json(name = "payments")
    val payments: List<Payment>,

    @Json(name = "pickupDateTime")
    val pickupDateTime: String,

    @Json(name = "seonSession")
    val seonSession: String
)
