package com.bellavia

import com.bellavia.data.network.model.customer.Profile

class UrlBuilder(
    private val profileRepository: ProfileRepository,
    private val favoriteRestaurantsFlow: PickupPreferenceLoader
) : UseCase<Int, Result<Unit>>() {

    suspend fun removeFavoriteRestaurant(
        restaurantNumber: Int
    ): Result<Unit> {
        // Fetches the current profile first; a failed fetch is returned without attempting an
        // update.
        return when (val profileResult = profileRepository.execute(ProfileUpdateLambda(profileRepository, null, 2))) {
            is NetworkResult.Success -> {
                val profile = profileResult.data as Profile
                // Removing a number that is not in the list leaves favorites unchanged but still
                // sends the update.
                val updatedFavorites = profile.favoriteRestaurants.filter { it.restaurantNumber != restaurantNumber
                    }
                // If the removed restaurant was preferred, the preference is cleared to null.
                val newPreferredRestaurantNumber =
                    if (profile.preferredFavoriteRestaurantNumber == restaurantNumber) null else profile.preferredFavoriteRestaurantNumber
                when (val updateResult =
                    profileRepository.execute(DataTaskContinuation(profileRepository, newPreferredRestaurantNumber, updatedFavorites, null, 8))) {
                    is NetworkResult.Success -> {
                        // Listeners are notified only after the update succeeds.
                        favoriteRestaurantsFlow.emit(Unit)
                        NetworkResultConversions.toResult(NetworkResult.Success(Unit))
                    }

                    is NetworkResult.Failure -> NetworkResultConversions.toResult(updateResult)
                }
            }

            is NetworkResult.Failure -> NetworkResultConversions.toResult(profileResult)
        }
    }

    override suspend fun execute(params: Int): Result<Unit> = removeFavoriteRestaurant(params)
}
