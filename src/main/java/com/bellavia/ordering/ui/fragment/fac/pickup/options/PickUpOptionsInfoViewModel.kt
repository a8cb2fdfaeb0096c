package com.bellavia.ordering.ui.fragment.fac.pickup.options

import com.bellavia.EventChannel
import com.bellavia.FlowUtils
import com.bellavia.PickUpOptionsSelectors
import com.bellavia.PickUpOptionsState
import com.bellavia.StateHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.ordering.ui.fragment.fac.RestaurantStatus
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Built from a fixed restaurant status; the state never changes afterwards, so the options flow
 * emits one value.
 */
class PickUpOptionsInfoViewModel(
    restaurantStatus: RestaurantStatus
) : BaseViewModel() {

    val optionsState =
        (FlowUtils.map(
                StateHolder(PickUpOptionsState(restaurantStatus = restaurantStatus)),
                PickUpOptionsSelectors.pickUpOptions
            )).distinctUntilChanged()

    /**
     * Carries dismiss requests to the view.
     */
    val dismissEvents = EventChannel<Boolean>()
}
