/*
 * View state for a restaurant. While it is refreshing both flags are false; otherwise exactly one
 * is true, chosen by hasMultipleServiceTypes.
 */
package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant

data class RestaurantState(val restaurantRefreshing: Boolean, val restaurant: Restaurant?) {
    val showOpen = !restaurantRefreshing && !hasMultipleServiceTypes(restaurant)
    val showClosedBanner = !restaurantRefreshing && hasMultipleServiceTypes(restaurant)
}
