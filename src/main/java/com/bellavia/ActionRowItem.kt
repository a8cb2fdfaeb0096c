package com.bellavia

import com.bellavia.ordering.R

/** An ActionRow shown as a list row: row_action_item is bound with the row as its payload. */
data class ActionRowItem(val row: ActionRow) : ViewType {
    override fun getViewType(): Int = R.layout.row_action_item

    override fun getPayload(): Any = row
}
