package com.bellavia

import com.bellavia.data.network.model.rewards.AddRewardBody
import com.bellavia.data.network.model.rewards.AddRewardResponse
import com.bellavia.data.network.model.rewards.Reward
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Retrofit interface of the rewards content service of the site. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface RewardsApi {
    /** Adds a reward (offer code) to the account; the path is the legacy RewardService's addReward. */
    @POST("offers/v1/rewards")
    suspend fun addReward(@Body body: AddRewardBody): AddRewardResponse

    /** The account's rewards (the sync after sign-in, Locator, stores them in the rewards table). */
    @GET("offers/v1/rewards")
    suspend fun getRewards(): List<Reward>

    /** The reward a code stands for, with its validity (OfferCodeViewModel.addReward). */
    @GET("offers/v1/rewards/{code}")
    suspend fun getReward(@Path("code") code: String): Reward
}
