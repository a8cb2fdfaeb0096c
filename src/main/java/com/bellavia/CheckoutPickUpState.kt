/*
 * Holds the checkout pick-up screen state and returns updated copies of it. The pick-up icon and
 * info text come from the fulfilment mode when the object is built. The with and select methods
 * rebuild only pickupTimesState through data-class copy. selectPickupTime changes the flags on the
 * existing SelectedTime entries rather than creating new ones, so earlier states that share the
 * same list and highlighted entry also see the new flags.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class CheckoutPickUpState(
    val forcePayAtStore: Boolean,
    val pickupLocation: FulfilmentMode,
    val restaurantState: RestaurantState,
    val pickupTimesState: SelectionCallback,
    val crewTipState: TipState,
    val tipRefreshing: Boolean,
) {
    /**
     * Any mode not listed, including null if the type allows it, falls back to the shelf icon.
     */
    val pickupIconRes: Int = when (pickupLocation) {
        FulfilmentMode.SHELF_SELECTION -> R.drawable.ic_pickup_shelf
        FulfilmentMode.WALKUP_WINDOW_SELECTION -> R.drawable.ic_walkup_window
        FulfilmentMode.CURBSIDE_SELECTION -> R.drawable.ic_curbside_pickup
        FulfilmentMode.CHIPOTLANE_SELECTION -> R.drawable.ic_pickup_chipotlane
        else -> R.drawable.ic_pickup_shelf
    }

    /**
     * Unlisted modes get a holder built from an empty string instead of a resource id.
     */
    val pickupInfo: StringResourceHolder = when (pickupLocation) {
        FulfilmentMode.SHELF_SELECTION -> StringResourceHolder(R.string.pickup_info_shelf)
        FulfilmentMode.WALKUP_WINDOW_SELECTION -> StringResourceHolder(R.string.pickup_info_walk_up_window)
        FulfilmentMode.CURBSIDE_SELECTION -> StringResourceHolder(R.string.pickup_info_curbside)
        FulfilmentMode.CHIPOTLANE_SELECTION -> StringResourceHolder(R.string.pickup_info_chipotlane)
        else -> StringResourceHolder("")
    }

    /**
     * Builds new entries and marks as selected only the time whose text equals the previous
     * selection. For example, if the previous selection was "12:15" and the new list is ["12:00",
     * "12:15"], the second entry is selected. If that time is gone, selectedTime becomes null.
     */
    fun withPickupTimes(pickupTimes: List<String>): CheckoutPickUpState {
        val newPickupTimes = pickupTimes.map { time ->
            SelectedTime(
                time = time,
                selected = time == this.pickupTimesState.selectedTime?.time,
                error = false
            )
        }
        val selectedTime: SelectedTime? = newPickupTimes.find { it.selected }
        val isEmpty: Boolean = newPickupTimes.isEmpty()
        // highlighted is kept only while its time is still in the new list; otherwise it becomes
        // null.
        val highlighted: SelectedTime? =
            newPickupTimes.find { it.time == this.pickupTimesState.highlighted?.time }

        return this.copy(
            pickupTimesState = this.pickupTimesState.copy(
                times = newPickupTimes,
                selectedTime = selectedTime,
                isEmpty = isEmpty,
                highlighted = highlighted
            )
        )
    }

    fun withPickupTimesLoading(loading: Boolean): CheckoutPickUpState {
        return this.copy(pickupTimesState = this.pickupTimesState.copy(isLoading = loading))
    }

    fun selectPickupTime(slot: SelectedTime?): CheckoutPickUpState {
        val pickupTimes = pickupTimesState.times.onEach {
            it.selected = it.time == slot?.time
            it.error = false
        }
        // highlighted may be a separate object from the list entries, so its flags are updated on
        // their own.
        pickupTimesState.highlighted?.run {
            selected = this.time == slot?.time
            error = false
        }

        val topTimesList = pickupTimes.take(5)
        // Only the first five times are checked. If the slot is, say, the seventh time, the slot
        // itself becomes highlighted. A null slot matches nothing, so highlighted also becomes
        // null.
        val listShouldScroll = !topTimesList.any { it.time == slot?.time }
        val highlighted =
            if (listShouldScroll) slot else pickupTimesState.highlighted
        return this.copy(
            pickupTimesState =
                pickupTimesState.copy(
                    hasError = false,
                    times = pickupTimes,
                    selectedTime = slot,
                    highlighted = highlighted
                )
        )
    }
}
