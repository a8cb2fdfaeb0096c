package com.bellavia

import com.bellavia.ordering.R

/** The meal builder's one-tap reorder card for a recent entree (MenuStateSelector's reorder rows). */
data class MenuItemWrapper(val model: ReorderEntree) : ViewType {
    override fun getViewType(): Int = R.layout.row_one_tap_reorder_card
    override fun getPayload(): Any? = model
    override fun getId(): Long = model.hashCode().toLong()
}
