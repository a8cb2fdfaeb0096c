package com.bellavia

/**
 * Input for adding or updating a meal
 *
 * @param selectedMealId id of the selected meal
 * @param newMealName new meal name
 */
data class AddOrUpdateMealInput(
    val selectedMealId: String?,
    val newMealName: String
)
