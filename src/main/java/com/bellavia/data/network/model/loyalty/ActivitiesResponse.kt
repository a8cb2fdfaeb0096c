package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only activities has a default: a response without that key deserializes with an empty list
 * rather than failing.
 */
@JsonClassMarker(generateAdapter = true)
data class ActivitiesResponse(
    @ConfigField(name = "daysTillPointsExpire")
    val daysTillPointsExpire: Int,
    @ConfigField(name = "daysPointsExpired")
    val daysPointsExpired: Int,
    @ConfigField(name = "query")
    val query: ActivityQuery?,
    @ConfigField(name = "activities")
    val accountActivities: List<AccountActivity> = emptyList()
)
