package com.bellavia

/**
 * The sort keys pair carries the item's section sort order and its position in that section.
 */
data class UnavailableMenuItem(
    val menuItemId: String,
    val menuItemName: String?,
    val menuItemGroup: String?,
    val sortKeys: Pair<Int, Int>
)
