/*
 * Pairs a Restaurant with a selected flag; toString prints it under the name Data.
 */
package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant

data class RestaurantSelection(
    @JvmField val restaurant: Restaurant,
    @JvmField val isSelected: Boolean,
) {
    override fun toString(): String = "Data(restaurant=$restaurant, isSelected=$isSelected)"
}
