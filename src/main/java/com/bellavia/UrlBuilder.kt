/*
 * Removes a restaurant from the customer's favourites as a use case. It fetches the profile, drops
 * the matching entries, saves the trimmed list and then reloads pickup preferences. A failure from
 * the fetch or the update is returned unchanged and stops the later steps.
 */
package com.bellavia

import com.bellavia.ApiResult
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.UpdateProfileBody

class UrlBuilder(
    private val profileRepository: ProfileRepository,
    private val favoriteRestaurantsFlow: PickupPreferenceLoader
) : UseCase<Int, ApiResult<Unit>>() {

    suspend fun removeFavoriteRestaurant(
        restaurantNumber: Int
    ): ApiResult<Unit> {
        return when (val profileResult = profileRepository.executeSuspend { profileRepository.api.getProfile() }) {
            is ApiSuccess<*> -> {
                val profile = profileResult.data as Profile
                // Every entry with that number is dropped; if the number is absent the list is
                // unchanged, but the update is still sent.
                val updatedFavorites = profile.favoriteRestaurants.filter { it.restaurantNumber != restaurantNumber
                    }
                // Example: removing 12 while 12 is preferred sends null, while removing 7 keeps 12
                // as the preferred restaurant.
                val newPreferredRestaurantNumber =
                    if (profile.preferredFavoriteRestaurantNumber == restaurantNumber) null else profile.preferredFavoriteRestaurantNumber
                when (val updateResult =
                    profileRepository.executeSuspend {
                        profileRepository.profileApi.value.updateProfile(
                            UpdateProfileBody(preferredFavoriteRestaurantNumber = newPreferredRestaurantNumber, favoriteRestaurants = updatedFavorites), false)
                    }) {
                    is ApiSuccess<*> -> {
                        // The reload runs only after a successful update, and its result is
                        // ignored.
                        favoriteRestaurantsFlow.loadProfile(Unit)
                        ApiSuccess(Unit)
                    }

                    is Failure -> updateResult
                }
            }

            is Failure -> profileResult
        }
    }

    override suspend fun execute(params: Int): ApiResult<Unit> = removeFavoriteRestaurant(params)
}
