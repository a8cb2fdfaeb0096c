package com.bellavia

/**
 * One section of the meal-builder menu: its title and name, its items, and whether it is a variant
 * choice (its items are the variants) or a swap section that always shows its swap tile.
 */
data class SectionGroup(
    val title: String?,
    val name: String,
    val items: List<MenuItem2>,
    val isVariantGroup: Boolean,
    val isSwapStandalone: Boolean,
)
