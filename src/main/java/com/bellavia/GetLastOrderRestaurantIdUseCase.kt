package com.bellavia

import com.bellavia.data.network.model.order.common.LastOrderedRestaurantResponse

/**
 * The id of the restaurant the customer last ordered from (OrderApi's last-ordered restaurant), or
 * null when the lookup fails.
 */
class GetLastOrderRestaurantIdUseCase(
    private val requester: OrderRepository3,
) {
    suspend operator fun invoke(params: Unit = Unit): Int? {
        val result = requester.executeSuspend { requester.api.getLastOrderedRestaurant() }
        return ((result as? ApiSuccess<*>)?.data as? LastOrderedRestaurantResponse)?.restaurantId
    }
}
