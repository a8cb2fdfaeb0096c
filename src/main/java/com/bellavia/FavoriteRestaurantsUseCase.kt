/*
 * Builds the restaurant list for the profile's favourites by fetching each restaurant in turn and
 * marking it as a favourite.
 */
package com.bellavia

class FavoriteRestaurantsUseCase(
    private val restaurantRepository: RestaurantRepository,
    private val profileRepository: ProfileRepository,
) : UseCase<Unit, ApiResult<List<RestaurantItem>>>() {

    override suspend fun execute(params: Unit): ApiResult<List<RestaurantItem>> {
        val profile = profileRepository.getProfile()
        // A missing profile yields an empty list, which is still returned as a success.
        val favorites = profile?.favoriteRestaurants.orEmpty()

        val items = ArrayList<RestaurantItem>()
        for (favorite in favorites) {
            val restaurant =
                restaurantRepository.getRestaurant(favorite.restaurantNumber).getOrNull()
            // Favourites whose lookup fails are skipped, so the list can be shorter than
            // favourites; their order is kept.
            if (restaurant != null) {
                items.add(
                    RestaurantItem(
                        restaurant = restaurant,
                        isFavorite = true,
                        name = favorite.name,
                    )
                )
            }
        }

        return ApiSuccess(items)
    }
}
