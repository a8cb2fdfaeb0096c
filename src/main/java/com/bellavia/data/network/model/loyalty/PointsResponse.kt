/*
 * Current points balance and reward threshold, each an optional Int that may be absent from the
 * JSON.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class PointsResponse(
    @Json(name = "currentPointsBalance")
    val currentPointsBalance: Int?,
    @Json(name = "rewardThreshold")
    val rewardThreshold: Int?
)
