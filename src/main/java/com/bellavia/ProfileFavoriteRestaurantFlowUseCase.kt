package com.bellavia

import com.bellavia.data.network.model.customer.FavoriteRestaurant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The stored profile's favourite restaurants, each time they change; no profile (signed out) gives
 * an empty list.
 */
class ProfileFavoriteRestaurantFlowUseCase(
    val profileRepository: ProfileRepository,
) {
    operator fun invoke(params: Unit = Unit): Flow<List<FavoriteRestaurant>> =
        profileRepository.observeProfile()
            .map { profile -> profile?.favoriteRestaurants ?: emptyList() }
            .distinctUntilChanged()
}
