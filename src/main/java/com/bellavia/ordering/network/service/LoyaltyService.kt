package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.retrocredit.RetroCreditData
import com.bellavia.ordering.network.model.loyalty.Challenge
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints
import com.bellavia.ordering.network.model.loyalty.PointActivityResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Loyalty calls of the legacy code: points, their history and the missing-points claim (the paths
 * the current network code uses), and the challenges (no path for them in the tree: the service
 * name followed by what the call does).
 */
interface LoyaltyService {

    @GET("loyalty/v2/points")
    fun getPoints(): Call<LoyaltyPoints>

    @GET("loyalty/v2/challenges")
    fun getChallenges(): Call<List<Challenge>>

    @POST("retrocredit/v2/transactions")
    fun submitRetroCredit(@Body retroCreditData: RetroCreditData): Call<Void>

    @GET("loyalty/v2/activities")
    fun getActivities(@QueryMap queryParams: Map<String, @JvmSuppressWildcards Any>): Call<PointActivityResponse>
}
