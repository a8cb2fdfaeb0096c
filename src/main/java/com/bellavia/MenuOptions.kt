package com.bellavia

/** What MenuExclusionFilter filters: the menu items chosen ([selectedMenuItems]) at a restaurant. */
data class MenuOptions(
    val restaurantId: Int?,
    val selectedMenuItems: List<String>,
)
