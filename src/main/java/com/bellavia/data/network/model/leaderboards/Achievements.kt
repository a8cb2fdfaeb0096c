/*
 * Holds a total of earned points and a list of badges; both are required when read from JSON.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Achievements(
        @Json(name = "totalPointsEarned") val totalPointsEarned: Int,
        @Json(name = "badges") val badges: List<LeaderboardBadge>
)
