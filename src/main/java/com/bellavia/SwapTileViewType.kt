package com.bellavia

import com.bellavia.ordering.R

/** The meal builder's row for a section's "none" tile (a [CustomizationItem]). */
data class SwapTileViewType(val model: CustomizationItem) : ViewType {
    override fun getViewType(): Int = R.layout.row_meal_builder_none_menu_item
    override fun getPayload(): Any? = model
    override fun getId(): Long = model.key.hashCode().toLong()
}
