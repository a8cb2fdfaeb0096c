/*
 * Pairs an order with an optional restaurant id and a fixed-default scope.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order

data class MealsOrderInfo(
    val order: Order,
    val lastOrderRestaurantId: Int? = null,
    val scope: String = "meals_order_info"
)
