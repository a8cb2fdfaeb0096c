/*
 * Pairs an optional meal item with a flag saying whether loading is underway.
 */
package com.bellavia

data class AddMealItemUiState(val mealUIItem: MealUiItem?, val loading: Boolean)
