/*
 * Arrival reply carrying an optional parking spot and optional vehicle details; either may be
 * null.
 */
package com.bellavia.data.network.model.arrival

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ArrivalResponse(
    @Json(name = "parkingSpot") val parkingSpot: String?,
    @Json(name = "vehicleInfo") val vehicleInfo: VehicleInfo?
)
