package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant

/** One restaurant by its number, from the restaurant service. */
class GetRestaurantUseCase(
    private val restaurantRepository: RestaurantRepository,
) : UseCase<Int, ApiResult<Restaurant>>() {
    override suspend fun execute(params: Int): ApiResult<Restaurant> =
        restaurantRepository.getRestaurant(params)
}
