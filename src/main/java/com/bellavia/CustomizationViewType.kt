/*
 * Presents a customization list as a single adapter row with the meal builder customizations
 * layout and a fixed id of 1.
 */
package com.bellavia

import com.bellavia.ordering.R

data class CustomizationViewType(
    val model: List<*>,
) : ViewType {

    override fun getViewType(): Int {
        return R.layout.row_meal_builder_customizations
    }

    override fun getPayload(): Any {
        return model
    }

    override fun getId(): Long {
        return 1L
    }
}
