/*
 * Turns a restaurant status into the rows of a pickup options list, computed once when the state
 * is built. Each enabled pickup method becomes a LabelItem row, and a NoDineInViewType row follows
 * them when dine-in is unavailable.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.fac.RestaurantStatus

data class PickUpOptionsState(
    private val restaurantStatus: RestaurantStatus
) {

    /**
     * Mixes LabelItem and NoDineInViewType entries, so it is typed as Any. It is empty when no
     * method is enabled and dine-in is available.
     */
    val options: List<Any>

    init {
        val items = ArrayList<Any>()
        val labels = ArrayList<LabelModel>()

        if (restaurantStatus.isPickupEnabled) {
            labels.add(
                LabelModel(
                    iconRes = R.drawable.ic_pickup_shelf,
                    primary = StringResourceHolder(R.string.pick_up),
                    secondary = StringResourceHolder(R.string.pickup_info_pickup_inside)
                )
            )
        }

        // Comparing with true treats a null walk-up flag as disabled.
        if (restaurantStatus.isWalkUpEnabled == true) {
            labels.add(
                LabelModel(
                    iconRes = R.drawable.ic_walkup_window,
                    primary = StringResourceHolder(R.string.walkup),
                    secondary = StringResourceHolder(R.string.pickup_info_walk_up_window)
                )
            )
        }

        if (restaurantStatus.isChipotlaneEnabled) {
            labels.add(
                LabelModel(
                    iconRes = R.drawable.ic_pickup_chipotlane,
                    primary = StringResourceHolder(R.string.chipotlane),
                    secondary = StringResourceHolder(R.string.pickup_info_chipotlane)
                )
            )
        }

        if (restaurantStatus.isDigitalKitchenEnabled) {
            labels.add(
                LabelModel(
                    iconRes = R.drawable.ic_curbside_pickup,
                    primary = StringResourceHolder(R.string.digital_kitchen),
                    secondary = StringResourceHolder(R.string.pickup_info_digital_kitchen)
                )
            )
        }
        // Labels keep the order in which the flags are checked. For example, pickup and digital
        // kitchen enabled with dine-in unavailable gives two LabelItem rows followed by
        // NoDineInViewType.
        for (label in labels) {
            items.add(LabelItem(label))
        }
        if (!restaurantStatus.isDineInAvailable) {
            items.add(NoDineInViewType(Unit))
        }
        this.options = items
    }
}
