/*
 * Pairs a restaurant id with a nullable item count.
 */
package com.bellavia

data class RestaurantItemCount(
    val restaurantId: Int,
    val itemCount: Int?
) {
    override fun toString(): String = "Data(restaurantId=$restaurantId, itemCount=$itemCount)"
}
