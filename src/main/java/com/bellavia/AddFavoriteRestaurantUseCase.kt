/*
 * Adds a restaurant to the customer's favorites by fetching the profile, building a new favorites
 * list and sending that whole list back in a profile update. Pickup preferences are reloaded and a
 * favorites-changed notification is published only after the update succeeds. A failure from
 * either call is returned as it came, while success is reduced to ApiSuccess(Unit).
 */
package com.bellavia

import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.UpdateProfileBody
import com.bellavia.FavoritesNotifier
import com.bellavia.ApiSuccess

class AddFavoriteRestaurantUseCase(
    private val profileRepository: ProfileRepository,
    private val pickupPreferenceLoader: PickupPreferenceLoader,
    private val notifier: FavoritesNotifier,
) : UseCase<RestaurantIdentifier, BaseResource>() {

    override suspend fun execute(restaurantIdentifier: RestaurantIdentifier): BaseResource {
        val result = profileRepository.executeSuspend { profileRepository.api.getProfile() }.let {
            when (it) {
                is ApiSuccess<*> -> {
                    // Dropping any entry with the same restaurant number before adding keeps one
                    // entry per number and moves a re-added restaurant to the end under its new
                    // name: [A(1), B(2)] plus 1 gives [B(2), A'(1)].
                    val favoriteRestaurants = (it.data as Profile).favoriteRestaurants.filterNot { favoriteRestaurant ->
                        favoriteRestaurant.restaurantNumber == restaurantIdentifier.restaurantNumber
                    }.toMutableList().apply {
                        add(FavoriteRestaurant(restaurantIdentifier.name, restaurantIdentifier.restaurantNumber))
                    }
                    // The update body carries the full list, so restaurants removed by the filter
                    // are not sent.
                    profileRepository.executeSuspend {
                        profileRepository.profileApi.value.updateProfile(UpdateProfileBody(favoriteRestaurants = favoriteRestaurants), false)
                    }
                        .also { result ->
                            if (result is ApiSuccess<*>) pickupPreferenceLoader.loadProfile(Unit)
                        }
                }

                else -> it
            }
        }
        if (result is ApiSuccess<*>) {
            notifier.publish(NotificationType.FAVORITES_CHANGED)
        }
        // Callers get only Unit on success, never the updated profile.
        return if (result is ApiSuccess<*>) ApiSuccess(Unit) else result
    }
}
