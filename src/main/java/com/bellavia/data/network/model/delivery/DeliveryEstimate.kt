package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only the three time and provider strings may be absent or null; the other five are required.
 */
@JsonClassMarker(generateAdapter = true)
data class DeliveryEstimate(
    @ConfigField(name = "estimateId") val estimateId: String,
    @ConfigField(name = "restaurantId") val restaurantId: Int,
    @ConfigField(name = "providerCode") val providerCode: String?,
    @ConfigField(name = "pickupTime") val pickupTime: String?,
    @ConfigField(name = "deliveryTime") val deliveryTime: String?,
    @ConfigField(name = "deliveryFee") val fee: Double,
    @ConfigField(name = "minDeliveryTime") val minDeliveryTime: Int,
    @ConfigField(name = "maxDeliveryTime") val maxDeliveryTime: Int
)
