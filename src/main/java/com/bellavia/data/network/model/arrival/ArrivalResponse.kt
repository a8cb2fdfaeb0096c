package com.bellavia.data.network.model.arrival

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both fields are optional, so an empty JSON object is valid.
 */
@JsonClassMarker(generateAdapter = true)
data class ArrivalResponse(
    @ConfigField(name = "parkingSpot") val parkingSpot: String?,
    @ConfigField(name = "vehicleInfo") val vehicleInfo: VehicleInfo?
)
