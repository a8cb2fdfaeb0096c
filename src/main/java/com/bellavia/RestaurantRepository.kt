package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.rewards.Reward
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The restaurant service's restaurants: one restaurant by its number, and the searches
 * (RestaurantSearchCall, RestaurantSearchUseCase) sent through the same API, which Koin makes on
 * first use.
 */
class RestaurantRepository : ApiCallWrapper(), KoinComponent {
    val restaurantApi: Lazy<RestaurantApi> = inject()

    /** The restaurant with this number, with the sections the app shows embedded. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRestaurant(restaurantNumber: Int): ApiResult<Restaurant> =
        executeSuspend { restaurantApi.value.getRestaurant(restaurantNumber, RESTAURANT_EMBEDS) } as ApiResult<Restaurant>

    val rewardsApi: Lazy<RewardsApi> = inject()

    /** The reward an offer code stands for (OfferCodeViewModel checks it before adding it). */
    @Suppress("UNCHECKED_CAST")
    suspend fun lookupReward(code: String): ApiResult<Reward> =
        executeSuspend { rewardsApi.value.getReward(code) } as ApiResult<Reward>

    companion object {
        /** The sections a restaurant is asked with (the same the legacy client's lookup asks for). */
        const val RESTAURANT_EMBEDS = "chipotlane,addresses,publicphones,realhours,onlineordering,directions"
    }
}
