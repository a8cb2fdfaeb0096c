/*
 * Body of an arrival report. restaurantId, orderId, arrivalTime and customerState are required,
 * while parkingSpot and vehicleInfo may be null; arrivalTime travels under the JSON key
 * arrivalTimeUtc.
 */
package com.bellavia.data.network.model.arrival

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ArrivalRequest(
    @Json(name = "restaurantId") val restaurantId: Int,
    @Json(name = "orderId") val orderId: String,
    @Json(name = "parkingSpot") val parkingSpot: String?,
    @Json(name = "vehicleInfo") val vehicleInfo: VehicleInfo?,
    @Json(name = "arrivalTimeUtc") val arrivalTime: String,
    @Json(name = "customerState") val customerState: String
)
