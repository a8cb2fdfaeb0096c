/*
 * Wraps a non-food item model as a bag row, using the layout id as its view type.
 */
package com.bellavia

import com.bellavia.ordering.R

data class NonFoodItemRowViewType(val model: NonFoodItemModel) : ViewType {
    override fun getViewType(): Int = R.layout.row_non_food_item_bag

    override fun getPayload(): Any = model
}
