/*
 * Pairs a restaurant id with a selected meal as one data-class value with generated equality.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Meal

data class MealOptions(val restaurantId: Int, val selectedMeal: Meal)
