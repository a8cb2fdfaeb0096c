package com.bellavia

import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment
import com.google.android.gms.maps.GoogleMap

/**
 * The end of the find-restaurant screen's own camera move (moveCameraTo): finished or cancelled,
 * later camera moves are the user's again.
 */
class CameraAnimationCallback(private val fragment: FindRestaurantFragment) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        fragment.isCameraAnimatingToLocation = false
    }

    override fun onCancel() {
        fragment.isCameraAnimatingToLocation = false
    }
}
