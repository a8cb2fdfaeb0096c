/*
 * Describes one delivery quote for a restaurant. The id, restaurant, fee and min/max times are
 * required, while provider code, pickup time and delivery time may be null. The fee property reads
 * from the deliveryFee key.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class DeliveryEstimate(
    @Json(name = "estimateId") val estimateId: String,
    @Json(name = "restaurantId") val restaurantId: Int,
    @Json(name = "providerCode") val providerCode: String?,
    @Json(name = "pickupTime") val pickupTime: String?,
    @Json(name = "deliveryTime") val deliveryTime: String?,
    @Json(name = "deliveryFee") val fee: Double,
    @Json(name = "minDeliveryTime") val minDeliveryTime: Int,
    @Json(name = "maxDeliveryTime") val maxDeliveryTime: Int
)
