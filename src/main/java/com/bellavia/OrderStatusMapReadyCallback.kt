/*
 * When the map is ready, stores it on the fragment and sets a map click listener built from that
 * fragment with 0.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class OrderStatusMapReadyCallback(
    val fragment: OrderStatusFragment
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        fragment.googleMap = googleMap
        googleMap.setOnMapClickListener(MapEventListener(fragment, 0))
    }
}
