/*
 * The top-level leaderboard payload of entry count, statistics, campaigns and achievements; the
 * JSON key sweepstakesEntries maps to the property sweepstakeEntries.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaderboardData(
        @Json(name = "sweepstakesEntries") val sweepstakeEntries: Int,
        @Json(name = "statistics") val statistics: LeaderboardsStatistics,
        @Json(name = "summerCampaigns") val summerCampaigns: List<SummerCampaign>,
        @Json(name = "achievements") val achievements: Achievements
)
