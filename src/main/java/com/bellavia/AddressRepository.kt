package com.bellavia

/**
 * Loads the restaurant the user last ordered from.
 */
class AddressRepository(
    val api: RestaurantRepository,
    val requester: OrderRepository3
) : UseCase<Unit, BaseResource>() {
    override suspend fun execute(params: Unit): BaseResource {
        // A failed last-order lookup is returned unchanged; only a success goes on to fetch the
        // restaurant.
        return when (val lastOrderRestaurant = requester.getLastOrderedRestaurant { requester.fetchLastOrderedRestaurant() }.toResource()) {
            is Success -> fetchRestaurantById(lastOrderRestaurant.data.restaurantId)
            is Failure -> lastOrderRestaurant
        }
    }

    suspend fun fetchRestaurantById(restaurantId: Int): BaseResource {
        // Every lookup failure is reported as a 404 with an empty message, so the original error
        // is dropped.
        return when (val restaurant = api.getRestaurant(restaurantId).toResource()) {
            is Success -> restaurant
            is Failure -> Failure(ApiError("", 404))
        }
    }
}
