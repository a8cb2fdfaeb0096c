/*
 * Wraps a DisplayMeal as a list row, using the row_bag_meal_owner_name layout id as its view type.
 */
package com.bellavia

import com.bellavia.ordering.R

internal data class BagMealOwnerViewType(
    private val model: DisplayMeal
) : ViewType {
    override fun getViewType(): Int = R.layout.row_bag_meal_owner_name
    override fun getPayload(): Any = model
}
