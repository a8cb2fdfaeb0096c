package com.bellavia

import com.bellavia.data.network.model.order.order.Meal

/**
 * Pairs a restaurant id with the meal selected there.
 */
data class Options(
    val restaurantId: Int,
    val selectedMeal: Meal
)
