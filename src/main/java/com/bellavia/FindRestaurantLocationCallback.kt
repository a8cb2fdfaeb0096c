package com.bellavia

import android.location.Location
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment

/**
 * What the find-restaurant screen hears from its LocationTracker: each fix becomes the user's
 * location in the view model's state (nearby searches start from it), and the location prompt
 * (the permission container) shows while the location can't be read.
 */
class FindRestaurantLocationCallback(private val fragment: FindRestaurantFragment) : LocationTracker.Callback {

    override fun onLocationChanged(location: Location) {
        fragment.viewModel.state.update { it.copy(locationState = it.locationState.copy(location = location)) }
    }

    override fun setSettingsSatisfied(satisfied: Boolean) {
        fragment.viewModel.successState.post(!satisfied)
    }
}
