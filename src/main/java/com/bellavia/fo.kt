package com.bellavia

import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.Profile

class AddFavoriteRestaurantUseCase(
    private val profileRepository: ProfileRepository,
    private val pickupPreferenceLoader: PickupPreferenceLoader,
    private val notifier: Notifier,
) : UseCase<RestaurantIdentifier, BaseResource>() {

    override suspend fun execute(restaurantIdentifier: RestaurantIdentifier): BaseResource {
        val result = profileRepository.request(ProfileFetchBlock(profileRepository, null, 2)).let {
            when (it) {
                is Success -> {
                    // Any existing entry with the same restaurant id is dropped before the new one
                    // is added, so no id appears twice and the restaurant moves to the end of the
                    // list.
                    val favoriteRestaurants = (it.data as Profile).favoriteRestaurants.filterNot { favoriteRestaurant ->
                        favoriteRestaurant.restaurantId == restaurantIdentifier.restaurantId
                    }.toMutableList().apply {
                        add(FavoriteRestaurant(restaurantIdentifier.label, restaurantIdentifier.restaurantId))
                    }
                    // Pickup preferences are reloaded only after the new list is saved.
                    profileRepository.request(RepositoryBlock(20, profileRepository, favoriteRestaurants, null))
                        .also { result ->
                            if (result is Success) pickupPreferenceLoader.run(Unit)
                        }
                }

                else -> it
            }
        }
        // Listeners are told about the change only on success; a failed fetch or save is returned
        // as it is.
        if (result is Success) {
            notifier.publish(NotificationType.FAVORITES_CHANGED)
        }
        // On success the profile data is replaced with Unit.
        return ResultMappers.toResource(if (result is Success) Success(Unit) else result)
    }
}
