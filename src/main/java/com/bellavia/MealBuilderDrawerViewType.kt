/*
 * Presents a meal builder item as a row_meal_builder_main row. Entree variations take their id
 * from the primary filling name's hash, so variations with the same filling get the same id.
 */
package com.bellavia

import com.bellavia.ordering.R

data class MealBuilderDrawerViewType(val model: MealBuilderItem) : ViewType {
    override val layoutResId: Int
        get() = R.layout.row_meal_builder_main
    override val item: Any
        get() = model
    override val id: Long
        get() =
            when (model) {
                is EntreeVariationMenuItem ->
                    model.primaryFillingName.hashCode().toLong()

                else -> model.id.hashCode().toLong()
            }
}
