/*
 * Use case that finds the name of a favourite restaurant by its number in the profile from
 * ProfileRepository, giving ApiSuccess with the name or Failure(NoDataError).
 */
@file:Suppress("UNCHECKED_CAST")

package com.bellavia

import com.bellavia.ProfileRepository

import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.Profile

public class FavoriteRestaurantLookup(public final val profileRepository: ProfileRepository) : UseCase<Any?, ApiResult<*>>() {

    public suspend fun findFavoriteRestaurantName(number: Int): ApiResult<*> {
        val profile = this.profileRepository.getProfile() as Profile?
        if (profile != null) {
            val favorites = profile.favoriteRestaurants
            if (favorites != null) {
                var match: FavoriteRestaurant? = null
                // The scan stops at the first entry whose restaurantNumber equals number, so with
                // duplicates the earliest wins.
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

        // Reached when the profile is null, has no favourites list, or has no matching entry.
        return Failure(NoDataError)
    }

    override suspend fun execute(params: Any?): ApiResult<*> {
        return findFavoriteRestaurantName(
            (params as Number).toInt()
        )
    }
}
