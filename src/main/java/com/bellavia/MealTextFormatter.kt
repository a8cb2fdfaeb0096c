package com.bellavia

import android.content.Context

/**
 * The texts of a meal on the home's recent-order card (RecentOrderCardMapper): its name, its
 * description (the fillings) and its detail (the sides and drinks), each list joined by commas.
 */
object MealTextFormatter {

    /** The preset's name when the meal was built from one, else the meal's own name; [withEntree] adds the entree type. */
    fun formatMealName(meal: DisplayMeal, context: Context, withEntree: Boolean): String {
        val name = meal.preconfiguredMealName.ifEmpty { meal.mealName }
        return if (withEntree && meal.entreeType.isNotEmpty() && name != meal.entreeType) "$name ${meal.entreeType}" else name
    }

    /** The fillings, then the contents; [withSides] adds the sides and drinks. */
    fun formatMealDescription(meal: DisplayMeal, context: Context, withSides: Boolean): String {
        val parts = meal.fillings + meal.contents + (if (withSides) meal.sidesAndDrinks else emptyList())
        return parts.joinToString(", ")
    }

    /** A meal has a detail line when it comes with sides or drinks. */
    fun hasDetail(meal: DisplayMeal): Boolean = meal.sidesAndDrinks.isNotEmpty()

    /** The sides and drinks; [withName] puts the meal's name first, [withFillings] its fillings after it. */
    fun formatMealDetail(meal: DisplayMeal, context: Context, withName: Boolean, withFillings: Boolean): String {
        val parts = (if (withName) listOf(formatMealName(meal, context, false)) else emptyList()) +
            (if (withFillings) meal.fillings else emptyList()) + meal.sidesAndDrinks
        return parts.joinToString(", ")
    }
}
