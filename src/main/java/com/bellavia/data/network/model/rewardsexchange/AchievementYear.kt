/*
 * Groups badges under one badge year, mapped by Moshi from the @Json keys, with badges defaulting
 * to empty.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AchievementYear(
    @Json(name = "badgeYear")
    val badgeYear: Int,

    @Json(name = "badges")
    val badges: List<Badge> = emptyList()

)
