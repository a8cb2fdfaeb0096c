package com.bellavia.data.network.model.arrival

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * restaurantId, orderId, arrivalTimeUtc and customerState are required. parkingSpot and
 * vehicleInfo may be null.
 */
@JsonClassMarker(generateAdapter = true)
data class ArrivalRequest(
    @ConfigField(name = "restaurantId") val restaurantId: Int,
    @ConfigField(name = "orderId") val orderId: String,
    @ConfigField(name = "parkingSpot") val parkingSpot: String?,
    @ConfigField(name = "vehicleInfo") val vehicleInfo: VehicleInfo?,
    @ConfigField(name = "arrivalTimeUtc") val arrivalTime: String,
    @ConfigField(name = "customerState") val customerState: String
)
