package com.bellavia.ordering.network.model.order

/**
 * @property restaurantId The ID of the last restaurant a user placed an order with
 */
data class LastOrderedRestaurantResponse(
    var restaurantId: Int = 0
)
