package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.model.StringResourceHolder

data class DeliveryRestaurantState(
    val refreshing: Boolean = false,
    val quickestTime: StringResourceHolder? = null,
    val restaurant: Restaurant? = null
) {

    /**
     * Both flags are computed once at construction; copy() recomputes them from the new values.
     */
    val hasQuickestTime = quickestTime != null

    /**
     * restaurant may be null, so hasCurbside must accept a null restaurant.
     */
    val isDeliverable = hasCurbside(restaurant)
}
