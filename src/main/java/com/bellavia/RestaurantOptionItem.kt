package com.bellavia

import com.bellavia.ordering.R

/** One row of the retro-credit restaurant list (ItemAdapter's ViewType), shown with the restaurant result row. */
data class RestaurantOptionItem(val option: RestaurantOption) : ViewType {
    override fun getViewType(): Int = R.layout.row_restaurant_result
    override fun getPayload(): Any = option
}
