package com.bellavia

import com.bellavia.data.network.model.order.common.LastOrderedRestaurantResponse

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
        return when (val lastOrderRestaurant = requester.executeSuspend { requester.api.getLastOrderedRestaurant() }) {
            is ApiSuccess -> fetchRestaurantById((lastOrderRestaurant.data as LastOrderedRestaurantResponse).restaurantId)
            is Failure -> lastOrderRestaurant
        }
    }

    suspend fun fetchRestaurantById(restaurantId: Int): BaseResource {
        // Every lookup failure is reported as a 404 with an empty message, so the original error
        // is dropped.
        return when (val restaurant = api.getRestaurant(restaurantId)) {
            is ApiSuccess -> restaurant
            is Failure -> Failure(ApiError("", 404))
        }
    }
}
