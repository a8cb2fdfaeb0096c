/*
 * Represents a list row bound to the row_pick_up_options_no_dine_in layout. That layout id serves
 * as both its item id and its view type. Because the only model is Unit, all instances are equal,
 * share one hash and return Unit as their payload.
 */
package com.bellavia

import com.bellavia.ordering.R

class NoDineInViewType(@JvmField val model: Unit) : ViewType {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NoDineInViewType) {
            return false
        }
        if (this.model != other.model) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.model.hashCode()
    }

    override fun toString(): String {
        return "NoDineInViewType(model=" + this.model + ')'
    }

    override fun getId(): Long {
        return R.layout.row_pick_up_options_no_dine_in.toLong()
    }

    override fun getViewType(): Int {
        return R.layout.row_pick_up_options_no_dine_in
    }

    override fun getPayload(): Any {
        return Unit
    }
}
