package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * One selectable pill; value identifies the choice behind the displayed text. As a list row
 * (ItemAdapter's ViewType) it is shown with row_feedback_pill, which binds the pill itself.
 */
data class IssuePill(
    @JvmField val text: StringResourceHolder,
    @JvmField val value: String,
    @JvmField val isSelected: Boolean
) : ViewType {
    override fun getPayload(): Any = this
    override fun getViewType(): Int = com.bellavia.ordering.R.layout.row_feedback_pill
}
