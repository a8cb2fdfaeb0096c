package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.reward.LoyaltyReward
import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.network.model.reward.AddRewardRequest
import com.bellavia.ordering.network.model.reward.AddRewardResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Offer calls of the legacy code: the account's rewards, its loyalty rewards, and adding a reward
 * by code. The tree holds no paths for this service, so each path is the service name followed by
 * what the call does.
 */
interface RewardService {

    @GET("offers/v1/rewards")
    fun getRewards(): Call<List<Reward>>

    @GET("offers/v1/loyaltyrewards")
    fun getLoyaltyRewards(): Call<List<LoyaltyReward>>

    @POST("offers/v1/rewards")
    fun addReward(@Body request: AddRewardRequest): Call<AddRewardResponse>
}
