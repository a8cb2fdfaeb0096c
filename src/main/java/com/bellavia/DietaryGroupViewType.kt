/*
 * Presents a dietary tags selection as a list row that uses the dietary group layout and returns
 * the selection as its payload.
 */
package com.bellavia

import com.bellavia.ordering.R

class DietaryGroupViewType(
    private val model: DietaryTagsSelection
) : ViewType {

    override fun getViewType(): Int {
        return R.layout.row_dietary_group
    }

    override fun getPayload(): Any {
        return model
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DietaryGroupViewType) return false

        if (model != other.model) return false

        return true
    }

    /**
     * The id comes only from the group's id, so a row keeps its id when the selection inside it
     * changes, while equals compares the whole model.
     */
    override fun getId(): Long {
        return model.group.id.hashCode().toLong()
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "DietaryGroupViewType(model=$model)"
    }
}
