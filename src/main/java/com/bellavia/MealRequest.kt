package com.bellavia

/**
 * The meal the meal builder adds to the order (no [mealId]) or updates (with it): its name, the
 * restaurant, the primary variation and the chosen fillings, contents, sides and drinks.
 */
data class MealRequest(
    val name: String,
    val restaurantId: Int? = null,
    val mealId: String? = null,
    val primaryVariationId: String?,
    val fillings: Collection<FillingItem>,
    val contents: Collection<EntreeContentItem>,
    val sides: Collection<OrderSide>,
    val drinks: Collection<DrinkMenuItem>,
)
