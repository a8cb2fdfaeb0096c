@file:Suppress("UNCHECKED_CAST")

package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2

import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.Profile
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

public class FavoriteRestaurantLookup(public final val profileRepository: ProfileRepository2) : UseCase() {

    /**
     * Returns the name of the first favourite whose restaurantNumber matches; a missing profile,
     * missing list or no match all give notFound.
     */
    public suspend fun findFavoriteRestaurantName(number: Int): ApiResult<*> {
        val profile = this.profileRepository.getProfile() as Profile?
        if (profile != null) {
            val favorites = profile.favoriteRestaurants
            if (favorites != null) {
                var match: FavoriteRestaurant? = null
                for (restaurant in favorites) {
                    if ((restaurant as FavoriteRestaurant).restaurantNumber == number) {
                        match = restaurant
                        break
                    }
                }

                if (match != null) {
                    return ApiSuccess(match.name)
                }
            }
        }

        return ApiError(ApiErrors.notFound)
    }

    override fun run(input: Any?, continuation: UseCaseContinuation): Any? {
        // Starts the lookup without a dispatcher; the input has to be a Number and is cut down to
        // Int.
        return this::findFavoriteRestaurantName.startCoroutineUninterceptedOrReturn(
            (input as Number).toInt(),
            continuation as Continuation<ApiResult<*>>
        )
    }
}
