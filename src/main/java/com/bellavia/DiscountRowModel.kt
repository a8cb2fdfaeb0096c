/*
 * Wraps an OfferItem as a list row: the view type is a layout resource id and the payload is the
 * item. Equality and hashing use only the model, so rows holding equal items are treated as the
 * same row.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ViewType

class DiscountRowModel(val model: OfferItem) : ViewType {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscountRowModel) return false

        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getViewType(): Int {
        return R.layout.row_vehicle_type
    }

    override fun getPayload(): Any? {
        return model
    }

    override fun toString(): String {
        return "VehicleTypeViewType(model=$model)"
    }
}
