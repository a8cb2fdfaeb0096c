package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * One selectable pill; value identifies the choice behind the displayed text.
 */
data class IssuePill(
    @JvmField val text: StringResourceHolder,
    @JvmField val value: String,
    @JvmField val isSelected: Boolean
)
