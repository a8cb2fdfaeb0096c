package com.bellavia

import com.bellavia.ordering.R

/** One dietary badge of DietaryBadgesRecyclerView (row_dietary_badge), its payload the badge. */
data class DietaryBadgeItem(val badge: DietaryBadge) : ViewType {
    override fun getPayload(): Any = badge
    override fun getViewType(): Int = R.layout.row_dietary_badge
}
