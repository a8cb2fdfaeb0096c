package com.bellavia

/**
 * The order pair carries the order and, when known, the food item order that contained the
 * unavailable item.
 */
data class UnavailableMenuItem(
    val menuItemId: String,
    val menuItemName: String?,
    val menuItemGroup: String?,
    val order: Pair<Order, FoodItemOrder?>
)
