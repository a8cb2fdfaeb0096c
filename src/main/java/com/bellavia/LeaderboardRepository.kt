package com.bellavia

import com.bellavia.data.network.model.leaderboards.LeaderboardData
import com.bellavia.data.network.model.leaderboards.LeaderboardsStatistics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The customer's leaderboard from the loyalty API, as the parts the leaderboard screen loads
 * apart: the whole leaderboard (campaigns and achievements), the statistics and the team.
 */
class LeaderboardRepository(
    val api: LoyaltyApi,
) : ApiCallWrapper() {

    @Suppress("UNCHECKED_CAST")
    suspend fun getLeaderboard(): ApiResult<LeaderboardData> =
        executeSuspend { api.getLeaderboard() } as ApiResult<LeaderboardData>

    fun getLeaderboardCampaigns(): Flow<ApiResult<LeaderboardData>> = flow {
        emit(getLeaderboard())
    }

    fun getLeaderboardStatistics(): Flow<ApiResult<LeaderboardsStatistics>> = flow {
        emit(getLeaderboard().map { it.statistics })
    }

    // The statistics name the customer's team.
    fun getLeaderboardTeam(): Flow<ApiResult<Team?>> = flow {
        emit(getLeaderboard().map { Team.findByName(it.statistics.team) })
    }
}
