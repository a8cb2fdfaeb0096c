package com.bellavia

import com.bellavia.ordering.R

/** One row of the points request's restaurant list (ItemAdapter's ViewType): a restaurant and whether it is the chosen one, shown with the restaurant result row. */
data class RestaurantSelectionItem(val selection: RestaurantSelection) : ViewType {
    override fun getViewType(): Int = R.layout.row_restaurant_result
    override fun getPayload(): Any = selection
}
