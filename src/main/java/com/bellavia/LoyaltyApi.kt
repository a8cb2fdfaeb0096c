package com.bellavia

import com.bellavia.data.network.model.chipotleuhub.ChipotleUHub
import com.bellavia.data.network.model.common.Health
import com.bellavia.data.network.model.leaderboards.LeaderboardData
import com.bellavia.data.network.model.loyalty.ActivitiesResponse
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.loyalty.RetroCreditBody
import com.bellavia.data.network.model.loyalty.WalletSmartLinkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface for loyalty endpoints; every call is a suspend function, so callers must
 * invoke it from a coroutine. getActivitiesPage and getActivities hit the same path, and nullable
 * cursor parameters are left out of the query when null, so a first page is requested with both
 * lastDate and lastId as null.
 */
interface LoyaltyApi {

    /**
     * Fetch the health status of the loyalty services
     */
    @GET("loyalty/v2/health")
    suspend fun getHealth(): Health

    /**
     * Fetch the current points balance of the customer
     */
    @GET("loyalty/v2/points")
    suspend fun getPoints(): PointsResponse

    /**
     * Fetch the customer's campus hub (rank, streak, school ranks, points, campus challenge)
     */
    @GET("loyalty/v2/campushub")
    suspend fun getChipotleUHub(): ChipotleUHub

    /**
     * Fetch a page of activities (point changes) for a customer
     * @param pageCount number of activities to return
     * @param lastDate date of the last activity already loaded
     * @param lastId id of the last activity already loaded
     */
    @GET("loyalty/v2/activities")
    suspend fun getActivitiesPage(
        @Query("pageCount") pageCount: Int,
        @Query("lastDate") lastDate: String?,
        @Query("lastId") lastId: String?
    ): ActivitiesResponse

    /**
     * Posts a retro credit transaction request to Loyalty
     * @param body RetroCreditBody containing the necessary params
     */
    @POST("retrocredit/v2/transactions")
    suspend fun postRetroCredit(@Body body: RetroCreditBody)

    /**
     * Fetch the wallet smart link for a loyalty id
     * @param loyaltyId loyalty id
     */
    @GET("loyalty/v2/customers/smartlink")
    suspend fun getSmartLink(@Query("loyaltyId") loyaltyId: String?): WalletSmartLinkResponse

    /**
     * Fetch the most recent activities
     * @param maxActivities number of activities to return
     */
    @GET("loyalty/v2/activities")
    suspend fun getActivities(@Query("pageCount") maxActivities: Int): ActivitiesResponse

    /**
     * Fetch the customer's leaderboard: campaigns, statistics, achievements and sweepstakes entries
     */
    @GET("loyalty/v2/leaderboard")
    suspend fun getLeaderboard(): LeaderboardData
}
