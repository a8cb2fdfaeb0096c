/*
 * Holds a required extras points total and a list of achievement years that defaults to empty when
 * the JSON omits it.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
public data class RewardsAchievements(
    @Json(name = "totalPointsEarnedFromExtras") val totalPointsEarnedFromExtras: Int,
    @Json(name = "achievementYears") val achievementYears: List<AchievementYear> =
            emptyList()
)
