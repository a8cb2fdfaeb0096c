/*
 * Declares the reward store HTTP endpoints for Retrofit. Each suspend function performs one
 * request on a path relative to the base URL and returns the decoded body, or nothing for the
 * favourite calls.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardPurchaseResponse
import com.bellavia.data.network.model.rewardsexchange.RewardStoreOffersResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsAchievements
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.data.network.model.rewardsexchange.extras.OptIntoExtraResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints of the reward store
 */
interface RewardStoreService {
    /**
     * The flag is sent as onlyViewRestaurantOffers=true or onlyViewRestaurantOffers=false.
     */
    @GET("rewardstore/v2/rewardstore/mobile")
    suspend fun getMobileOffers(@Query("onlyViewRestaurantOffers") onlyViewRestaurantOffers: Boolean): RewardsExchangeOffersResponse

    @GET("rewardstore/v2/rewardstore/offerTypes")
    suspend fun getOfferTypes(): List<RewardsExchangeOffersType>

    /**
     * offerId is substituted into the path and is URL-encoded by Retrofit by default.
     */
    @POST("rewardstore/v2/rewardstore/offer/{offerId}")
    suspend fun purchaseOffer(@Path("offerId") offerId: String): RewardPurchaseResponse

    /**
     * Adding and removing a favourite share one path and differ only by HTTP method.
     */
    @POST("rewardstore/v2/rewardstore/favorite/{offerId}")
    suspend fun addFavorite(@Path("offerId") offerId: String)

    @DELETE("rewardstore/v2/rewardstore/favorite/{offerId}")
    suspend fun removeFavorite(@Path("offerId") offerId: String)

    @GET("rewardstore/v2/rewardstore/birthdayOffers/mobile")
    suspend fun getBirthdayOffers(): RewardsExchangeOffersResponse

    /**
     * Channel=mobile is fixed in the path, and the two parameters follow it. With encoded = true,
     * cmgIds is sent as given, so the caller must encode it. Example: 500 and "a,b" give
     * ?Channel=mobile&AvailablePoints=500&CmgIds=a,b.
     */
    @GET("rewardstore/v2/rewardstore/bagOffers?Channel=mobile")
    suspend fun getBagOffers(@Query("AvailablePoints") availablePoints: Int, @Query(value = "CmgIds", encoded = true) cmgIds: String): RewardStoreOffersResponse

    @GET("rewardstore/v2/rewardstore/extrasAchievements")
    suspend fun getExtrasAchievements(): RewardsAchievements

    @GET("rewardstore/v2/rewardstore/extrasCampaigns")
    suspend fun getExtrasCampaigns(): RewardsExtras

    /**
     * campaignId travels as a query parameter, and the request has no body.
     */
    @POST("rewardstore/v2/rewardstore/optinto")
    suspend fun optIntoExtra(@Query("campaignId") campaignId: String): OptIntoExtraResponse
}
