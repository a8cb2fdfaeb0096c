package com.bellavia

import com.bellavia.ordering.R

/** One dietary tag badge of DietaryTagsRecyclerView (row_dietary_tag_pill), its payload the badge's holder. */
data class DietaryTagViewItem(val holder: BadgeTagHolder) : ViewType {
    override fun getPayload(): Any = holder
    override fun getViewType(): Int = R.layout.row_dietary_tag_pill
}
