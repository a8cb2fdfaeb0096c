package com.bellavia

import com.bellavia.data.network.model.order.order.Meal

/**
 * Pairs the restaurant id with the meal already picked for it.
 */
data class Options(val restaurantId: Int, val selectedMeal: Meal)
