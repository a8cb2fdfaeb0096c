package com.bellavia

/**
 * One option of a meal-builder menu item (its customizations: a portion such as light, extra or on
 * the side, a drink size): its id and label, how it is selected, whether it is selected, enabled or
 * hidden, its prices, its calorie range text and its place in the list, and how much it counts
 * towards its item's content, customization and on-the-side limits (as the network Customization).
 */
data class MenuItemOption(
    val id: String,
    val label: String?,
    val selectionType: SelectionType,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isHidden: Boolean,
    val price: Double,
    val deliveryPrice: Double,
    val calories: String?,
    val sortOrder: Int,
    val countTowardsContentMax: Double = 0.0,
    val countTowardsCustomizationMax: Double = 0.0,
    val countTowardsSideCustomizationMax: Double = 0.0,
)
