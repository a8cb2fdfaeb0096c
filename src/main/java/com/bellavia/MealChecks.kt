package com.bellavia

import com.bellavia.data.network.model.order.order.Meal

/**
 * True when the meal has no entrees but at least one side or drink.
 */
fun Meal.isMealEmpty(): Boolean {
    val meal = this
    // A meal with nothing at all returns false, as does any meal with an entree. Null lists
    // count as empty.
    val mealHasEntree = !meal.entrees.isNullOrEmpty()
    if (mealHasEntree) {
        return false
    }
    val mealHasSide = !meal.sides.isNullOrEmpty()
    if (mealHasSide) {
        return true
    }
    return !meal.drinks.isNullOrEmpty()
}

/**
 *  Checks if a meal without entrees has a selected side or drink
 */
fun Meal.hasPreferredItem(): Boolean {
    val meal = this
    // isMealEmpty runs first, so the selection scan only happens for meals without entrees.
    return meal.isMealEmpty() &&
            (meal.sides.find { it.isUpSell } != null || meal.drinks.find { it.isUpSell } != null)
}

/** True when the meal is a preconfigured meal (it carries a preconfigured meal id). */
val Meal.hasNote: Boolean
    get() = !preconfiguredMealId.isNullOrEmpty()

/**
 * The meal's sides, then its drinks, as content rows (ObjectParsingUtils.toCartItemList's order);
 * entrees are left out. A missing name becomes empty, quantity 1 and price 0.0.
 */
fun Meal.toCartItemList(): List<MealContentItem> =
    sides.map { MealContentItem(it.menuItemName.orEmpty(), null, it.quantity ?: 1, it.itemUnitPrice ?: 0.0, menuItemId = it.menuItemId) } +
        drinks.map { MealContentItem(it.menuItemName.orEmpty(), null, it.quantity ?: 1, it.itemUnitPrice ?: 0.0, menuItemId = it.menuItemId) }
