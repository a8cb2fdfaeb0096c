/*
 * Wraps a TopLevelMenuItem as a list row: the id is the hash of groupId, the layout is
 * row_menu_group, and the payload is the item itself.
 */
package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R

data class TopLevelMenuType(val model: TopLevelMenuItem) : ViewType {

    override fun getId(): Long
        = model.groupId.hashCode().toLong()

    override fun getViewType(): Int
        = R.layout.row_menu_group

    override fun getPayload(): Any
        = model

}
