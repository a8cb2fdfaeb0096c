package com.bellavia

/**
 * Pairs a restaurant id with the menu items selected there.
 */
data class Options(
    val restaurantId: Int,
    val selectedMenuItems: List<SelectedMenuItem>
)
