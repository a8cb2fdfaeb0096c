package com.bellavia

import android.content.Context
import android.text.SpannableString

/**
 * The texts of a meal on the home's recent-order card (RecentOrderCardMapper): its name, its
 * description (the fillings) and its detail (the sides and drinks), each list joined by commas.
 */
object MealTextFormatter {

    /** The preset's name when the meal was built from one, else the meal's own name; [withEntree] adds the entree type. */
    fun formatMealName(meal: DisplayMeal, context: Context, withEntree: Boolean): String {
        val name = meal.preconfiguredMealName.ifEmpty { meal.mealName }
        return if (withEntree && meal.entreeType.isNotEmpty() && name != meal.entreeType) "$name ${meal.entreeType}".trimStart() else name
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

    // The featured meal row's texts (RowFeaturedBinding).

    /** The meal's name, as [formatMealName] gives it, for a text view. */
    fun formatName(meal: DisplayMeal, context: Context, withEntree: Boolean): SpannableString =
        SpannableString(formatMealName(meal, context, withEntree))

    /** The summary line (the fillings and contents) is hidden when the meal has none. */
    fun isSummaryHidden(meal: DisplayMeal): Boolean = meal.fillings.isEmpty() && meal.contents.isEmpty()

    /** A price in the currency of the meal's order country (US when it has none). */
    fun formatPrice(meal: DisplayMeal, price: Double): String =
        PriceFormatter.format(price, meal.originOrderCountry ?: PickupType)

    /** The sides and drinks; [withName] puts the meal's name first, [withFillings] its fillings after it. */
    fun formatSides(meal: DisplayMeal, context: Context, withName: Boolean, withFillings: Boolean): String =
        formatMealDetail(meal, context, withName, withFillings)

    /** The fillings and contents; [withName] puts the meal's name first. */
    fun formatSummary(meal: DisplayMeal, context: Context, withName: Boolean): String {
        val parts = (if (withName) listOf(formatMealName(meal, context, false)) else emptyList()) +
            meal.fillings + meal.contents
        return parts.joinToString(", ")
    }

    /** A reward-exclusive meal cannot be edited. */
    fun isEditDisabled(meal: DisplayMeal): Boolean = meal.isRewardExclusive
}
