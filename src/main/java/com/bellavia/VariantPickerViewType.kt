package com.bellavia

import com.bellavia.ordering.R

/** The meal builder's row for a section's variant picker (the category selector of its subcategories). */
data class VariantPickerViewType(val model: VariantPicker) : ViewType {
    override fun getViewType(): Int = R.layout.item_meal_builder_category_selector
    override fun getPayload(): Any? = model
    override fun getId(): Long = model.key.hashCode().toLong()
}
