/*
 * Sends map gestures from the find-restaurant screen to the fragment's view model. A camera move
 * started by the user changes the sheet state. A long press searches the pressed area. A marker
 * click is dispatched on the markerType of the marker's tag. Every marker click returns true, so
 * the map never runs its default marker handling of centering the camera and opening an info
 * window.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.bellavia.TagMetaData as MarkerTagMetaData

class FindRestaurantMapListener(val fragment: FindRestaurantFragment) :
    GoogleMap.OnMapLongClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener {

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures change the sheet. Moves started by animations or API calls are
        // ignored.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            fragment.viewModel.setSheetState(4)
        }
    }

    /**
     * Searches around the exact point that was pressed, using SearchType.THIS_AREA.
     */
    override fun onMapLongClick(lng: LatLng) {
        fragment.viewModel.searchRestaurants(
            latitude = lng.latitude,
            longitude = lng.longitude,
            searchType = SearchType.THIS_AREA,
        )
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // A marker without a MarkerTagMetaData tag is consumed and nothing else happens.
        if (marker.tag == null || marker.tag !is MarkerTagMetaData) {
            return true
        } else {
            val metaData = marker.tag as MarkerTagMetaData
            // Each branch casts data to the type its marker kind carries. A mismatched payload
            // throws ClassCastException.
            val data = metaData.data
            when (metaData.markerType) {
                // Clicking the user's own location marker does nothing, but the click is still
                // consumed.
                MapMarkerType.USER_LOCATION -> {}

                MapMarkerType.RESTAURANT_MARKER -> {
                    fragment.viewModel.onRestaurantSelected(data as RestaurantItem)
                }

                MapMarkerType.SEARCH_LOCATION_MARKER -> {
                    val viewModel = fragment.viewModel
                    val potentialDelivery = data as AddressResult
                    viewModel.setSheetState(5)
                    val viewState = viewModel.state
                    // Each step reads the latest state value, so the selected pin and the
                    // potential delivery are both cleared before the searched address is set as
                    // the peek address.
                    viewState.value = viewState.value.withSelectedPin(null)
                    viewState.value = viewState.value.withPotentialDelivery(null)
                    viewState.value = viewState.value.withPeekDeliveryAddress(potentialDelivery)
                }

                MapMarkerType.SAVED_DELIVERY_MARKER, MapMarkerType.SEARCH_DELIVERY_MARKER -> {
                    fragment.viewModel.onDeliveryAddressSelected(data as DeliveryAddress)
                }
            }
            return true
        }
    }
}
