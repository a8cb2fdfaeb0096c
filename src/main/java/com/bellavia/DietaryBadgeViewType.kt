package com.bellavia

import com.bellavia.ordering.R

/**
 * View type for a dietary badge row.
 *
 * @property model The model.
 */
data class DietaryBadgeViewType(
    val model: DietaryBadge,
) : ViewType {
    /**
     * The layout resource id doubles as the view type.
     */
    override val viewType: Int
        get() = R.layout.row_dietary_badge
    override val payload: Any
        get() = model
    /**
     * Derived from the model's hash, so equal models share an id and unequal ones can collide.
     */
    override val id: Long
        get() = model.hashCode().toLong()
}
