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
    override fun getViewType(): Int = R.layout.row_dietary_badge
    override fun getPayload(): Any = model
    /**
     * Derived from the model's hash, so equal models share an id and unequal ones can collide.
     */
    override fun getId(): Long = model.hashCode().toLong()
}
