/*
 * Wraps a top-level menu item as a list row with the nested-group layout, and the model is its
 * payload.
 */
package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ViewType

class NestedGroupMenuItem(private val model: TopLevelMenuItem) : ViewType {
    override fun getViewType(): Int = R.layout.row_menu_nested_group

    override fun getPayload(): Any = model

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NestedGroupMenuItem) return false

        if (this.model != other.model) return false

        return true
    }

    override fun getId(): Long {
        // The id hashes only groupId, while equality and hashCode use the whole model, so two rows
        // in one group can share an id yet still be unequal.
        return model.groupId.hashCode().toLong()
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "NestedGroupMenuType(" +
            "model=$model" +
            ")"
    }
}
