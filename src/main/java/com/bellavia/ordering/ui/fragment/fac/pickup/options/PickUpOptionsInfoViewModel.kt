/*
 * Exposes pick-up options for one restaurant status to the view, plus a dismissRequests channel of
 * Boolean events.
 */
package com.bellavia.ordering.ui.fragment.fac.pickup.options

import com.bellavia.EventChannel
import com.bellavia.PickUpOptionsSelectors
import com.bellavia.PickUpOptionsState
import com.bellavia.StateHolder
import com.bellavia.BaseViewModel
import com.bellavia.ordering.ui.fragment.fac.RestaurantStatus
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class PickUpOptionsInfoViewModel(
    restaurantStatus: RestaurantStatus
) : BaseViewModel() {

    /**
     * The StateHolder is built inline and kept in no field, so this projection stays at the value
     * selected from the constructor's restaurant status.
     */
    val optionsState =
        StateHolder(PickUpOptionsState(restaurantStatus = restaurantStatus))
            .map(PickUpOptionsSelectors.pickUpOptions).distinctUntilChanged()

    /**
     * Carries dismiss requests to the view (BaseViewModel's dismissEvents carry Unit).
     */
    val dismissRequests = EventChannel<Boolean>()
}
