/*
 * Restaurant, category and optional subcategory and variation ids, with delivery and refresh
 * flags.
 */
package com.bellavia

data class MealBuilderSelection(
    val restaurantId: Int,
    val categoryId: String,
    val subCategoryId: String?,
    val variationId: String?,
    val isDelivery: Boolean,
    val refresh: Boolean
)
