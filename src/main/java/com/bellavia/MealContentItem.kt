package com.bellavia

/**
 * Data class for order meal content items
 *
 * @property mealItemName The name of the meal item
 * @property primaryCustomization The primary customization of this item
 * @property quantity The quantity of this item
 * @property unitPrice The unitPrice of the item
 * @property menuItemId The menuItemId of the item
 */
data class MealContentItem(
    val mealItemName: String,
    val primaryCustomization: FillingPortion?,
    val quantity: Int = 1,
    val unitPrice: Double,
    val isUpsell: Boolean = false,
    val secondaryCustomization: String? = null,
    val menuItemId: String?,
)
