package com.bellavia

import com.bellavia.ordering.R

/**
 * Wraps a FoodprintValue as a drawer row.
 */
data class FoodprintDrawerViewType(
    val model: FoodprintValue
) : ViewType {
    override val layoutId: Int
        get() = R.layout.row_foodprint_drawer

    override val item: Any
        get() = model

    /**
     * Uses the model's data-class hash as its id, so equal values share an id.
     */
    override val id: Long
        get() = model.hashCode().toLong()
}
