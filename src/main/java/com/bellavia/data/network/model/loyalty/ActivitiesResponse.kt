/*
 * Decoded loyalty-activity reply: two point-expiry day counts, an optional query and the list of
 * account activities.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only accountActivities has a default, so leaving it out gives an empty list.
 */
@JsonClassMarker(generateAdapter = true)
data class ActivitiesResponse(
    @Json(name = "daysTillPointsExpire")
    val daysTillPointsExpire: Int,
    @Json(name = "daysPointsExpired")
    val daysPointsExpired: Int,
    @Json(name = "query")
    val query: ActivityQuery?,
    @Json(name = "activities")
    val accountActivities: List<AccountActivity> = emptyList()
)
