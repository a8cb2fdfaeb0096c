/*
 * Presents a FoodprintValue as a row_foodprint_drawer list row, with the value as payload and its
 * hash code as id.
 */
package com.bellavia

import com.bellavia.ordering.R

data class FoodprintDrawerViewType(
    val model: FoodprintValue
) : ViewType {
    override fun getViewType(): Int = R.layout.row_foodprint_drawer

    override fun getPayload(): Any = model

    override fun getId(): Long = model.hashCode().toLong()
}
