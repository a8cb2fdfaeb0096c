/*
 * Relays a permission result and map clicks to an order-status fragment. In mode 1 the all-granted
 * flag goes to navigator2 and location updates start. In any other mode the flag goes to
 * viewModelFactory. A map click is passed to the view model.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class OrderMapCallbacks(
    val fragment: OrderStatusFragment,
    val mode: Int
) : GoogleMap.OnMapClickListener, PermissionResultCallback {
    override fun onResult(results: Any?) {
        val map = results as Map<String, Boolean>
        // The callbacks receive true when no result is false
        when (mode) {
            1 -> {
                val navigator = fragment.navigator2
                if (navigator != null) {
                    // An empty result map counts as all granted.
                    navigator(map.isEmpty() || map.values.all { it as Boolean })
                }
                // Location updates start whatever the flag is and whether or not navigator2 is
                // set.
                fragment.viewModel.locationUpdates.start()
            }

            else -> {
                val factory = fragment.viewModelFactory
                if (factory != null) {
                    factory(map.isEmpty() || map.values.all { it as Boolean })
                }
            }
        }
    }

    override fun onMapClick(lng: LatLng) {
        fragment.viewModel.onMapClicked()
    }

}
