package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model that screens share through their activity's store (TopLevelHomeFragment reads
 * it as activityViewModel, for its fragment results). Only what its callers use stands here.
 */
class ActivityScopedViewModel : BaseViewModel() {

    /** The address coordinates screens share; FindRestaurantFragment clears them with its view. */
    val address = MutableStateFlow(Coordinates())

    class Coordinates(var lat: String = "", var lon: String = "")
}
