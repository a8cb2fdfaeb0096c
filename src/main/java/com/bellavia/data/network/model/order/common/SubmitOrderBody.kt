package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Unlike Payment, every property here except deliveryEstimateId has no default and a non-null
 * type, so bagPickupLocationId, isAboveStorePayment, payments, pickupDateTime and seonSession must
 * all be supplied.
 */
@JsonClassMarker(generateAdapter = true)
data class SubmitOrderBody(
    @ConfigField(name = "deliveryEstimateId")
    val deliveryEstimateId: String?,

    @ConfigField(name = "bagPickupLocationId")
    val bagPickupLocationId: Int,

    @ConfigField(name = "isAboveStorePayment")
    val isAboveStorePayment: Boolean,

    @ConfigField(name = "payments")
    val payments: List<Payment>,

    @ConfigField(name = "pickupDateTime")
    val pickupDateTime: String,

    @ConfigField(name = "seonSession")
    val seonSession: String
)
