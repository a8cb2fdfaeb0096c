/*
 * Groups a fulfillment type code with an optional restaurant, delivery address and refreshing
 * flag.
 */
package com.bellavia.ordering.model.user

import com.bellavia.ordering.model.restaurant.Restaurant

class Fulfillment(
    val type: Int,
    val restaurant: Restaurant?,
    val deliveryAddress: DeliveryAddress?,
    val isRefreshing: Boolean
)
