/*
 * Holds leaderboard statistics: a visit count, national and state rank percentages as doubles, and
 * several string fields. The two JSON keys ending in Percentage map to properties ending in
 * Percent.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaderboardsStatistics(
        @Json(name = "restaurantsVisited") val restaurantsVisited: Int,
        @Json(name = "nationalRankPercentage") val nationalRankPercent: Double,
        @Json(name = "stateRankPercentage") val stateRankPercent: Double,
        @Json(name = "stateRanked") val stateRanked: String,
        @Json(name = "team") val team: String,
        @Json(name = "favoriteEntree") val favoriteEntree: String,
        @Json(name = "favoriteEntreeImageUrl") val favoriteEntreeImageUrl: String
)
