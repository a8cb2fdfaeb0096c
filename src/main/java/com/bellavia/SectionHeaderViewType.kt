package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/** The meal builder's row for a section header: its title text. */
data class SectionHeaderViewType(val model: StringResourceHolder) : ViewType {
    override fun getViewType(): Int = R.layout.row_meal_builder_header
    override fun getPayload(): Any? = model
    override fun getId(): Long = model.hashCode().toLong()
}
