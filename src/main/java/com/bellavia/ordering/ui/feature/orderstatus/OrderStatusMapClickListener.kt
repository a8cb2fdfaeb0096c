/*
 * Map click handler that ignores every tap, shared as one stateless object.
 */
package com.bellavia.ordering.ui.feature.orderstatus

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

internal object OrderStatusMapClickListener : GoogleMap.OnMapClickListener {
    override fun onMapClick(lng: LatLng) {
        // do nothing
    }
}
