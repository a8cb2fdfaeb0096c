package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * achievementYears defaults to an empty list when the key is absent. totalPointsEarnedFromExtras
 * has no default and must be present.
 */
@JsonClassMarker(generateAdapter = true)
public data class RewardsAchievements(
    @ConfigField(name = "totalPointsEarnedFromExtras") val totalPointsEarnedFromExtras: Int,
    @ConfigField(name = "achievementYears") val achievementYears: List<AchievementYear> =
            emptyList()
)
