/*
 * Wraps a pickup-with-timeline state as a list item whose view type and id both come from the same
 * row layout resource, with the state itself as payload. Equality and hash follow the model alone.
 */
package com.bellavia

import com.bellavia.ordering.R

class PickupWithTimelineStateViewType(val model: PickupWithTimelineState) : ViewType {
    override fun getViewType(): Int {
        return R.layout.row_order_status_bottom_sheet_pickup_with_timeline
    }

    override fun getPayload(): Any {
        return model
    }

    /**
     * Every instance returns this same id, whatever its model.
     */
    override fun getId(): Long {
        return R.layout.row_order_status_bottom_sheet_pickup_with_timeline.toLong()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is PickupWithTimelineStateViewType -> return false
            model != other.model -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "PickupWithTimelineStateViewType(model=$model)"
    }
}
