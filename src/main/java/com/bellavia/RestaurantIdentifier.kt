/*
 * Pairs a restaurant name with its number; toString labels it Data.
 */
package com.bellavia

data class RestaurantIdentifier(
    val name: String,
    val restaurantNumber: Int
) {
    override fun toString(): String = "Data(name=$name, restaurantNumber=$restaurantNumber)"
}
