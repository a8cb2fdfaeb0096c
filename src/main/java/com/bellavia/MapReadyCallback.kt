/*
 * Handles the Google Map becoming ready for a FindRestaurantFragment. It stores the map on the
 * fragment and, only when the view model has no initial camera position, moves the camera to
 * MarkerIconFactory.usCenter at zoom 2. It then turns off the toolbar, tilt, rotation and
 * buildings before running the supplied action.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class MapReadyCallback(private val fragment: FindRestaurantFragment, private val onReadyAction: FindRestaurantLambda) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        fragment.googleMap = googleMap
        if (!fragment.viewModel.hasInitialCameraPosition) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(MarkerIconFactory.usCenter, 2.0f)
            googleMap.moveCamera(cameraUpdate)
        }
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.isBuildingsEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        // Runs last, after fragment.googleMap is assigned and the settings are applied.
        onReadyAction.invoke()
    }
}
