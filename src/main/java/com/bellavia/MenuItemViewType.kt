/*
 * Wraps a menu item as a list row, picking the quantity layout for quantity-option items and the
 * menu item layout otherwise.
 */
package com.bellavia

import com.bellavia.ordering.R

data class MenuItemViewType(
        val model: MenuItem2,
        val showCustomizations: Boolean
) : ViewType {

    /**
     * Every instance reports id 2, whatever its model.
     */
    override fun getId(): Long = 2L

    override fun getViewType(): Int {
        return when (model) {
            is QuantityOptionMenuItem -> R.layout.row_meal_builder_quantity
            else -> R.layout.row_meal_builder_menu_item
        }
    }

    override fun getPayload(): Any {
        return model
    }

}
