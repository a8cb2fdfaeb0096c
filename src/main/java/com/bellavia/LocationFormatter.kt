package com.bellavia

import android.content.Context

/** The ingredients text of a one-tap reorder row (row_one_tap_reorder_ingredients_list). */
object LocationFormatter {
    /** The items' names joined by ", " (the row then puts each on its own line). */
    @JvmStatic
    fun format(context: Context, items: List<MealContentItem>?, country: AppCountry): String =
        items.orEmpty().joinToString(", ") { it.mealItemName }
}
