package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class FindRestaurantMapListener(val fragment: FindRestaurantFragment) :
    GoogleMap.OnMapLongClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener {

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures hide the addresses list; camera moves started by the app leave it as
        // it is.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            fragment.viewModel.viewState.update { withAddressesListVisible(false) }
        }
    }

    override fun onMapLongClick(lng: LatLng) {
        fragment.viewModel.search(
            searchType = SearchType.THIS_AREA,
            autoOpenResult = true,
            lat = lng.latitude,
            lng = lng.longitude
        )
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning true consumes every marker click, so the map's default behaviour never runs:
        // it does not centre the camera or open an info window.
        if (marker.tag == null || marker.tag !is MarkerTagMetaData) {
            return true
        } else {
            val metaData = marker.tag as MarkerTagMetaData
            val data = metaData.data
            when (metaData.markerType) {
                // These marker types are consumed without any action.
                MapMarkerType.MY_LOCATION, MapMarkerType.UNAVAILABLE_RESTAURANTS_TAP_CLUSTER -> {}

                MapMarkerType.AVAILABLE_RESTAURANTS -> {
                    // Each cast assumes the tag data matches the marker type; a mismatch throws
                    // ClassCastException.
                    fragment.viewModel.selectRestaurant(data as RestaurantItem)
                }

                MapMarkerType.LOCATION_RESULT -> {
                    val viewModel = fragment.viewModel
                    val potentialDelivery = data as AddressResult
                    viewModel.setSheetState(5)
                    val viewState = viewModel.viewState
                    // Each assignment reads the value the previous one wrote, so all three changes
                    // build on each other in order.
                    viewState.value = viewState.value.withTab(null)
                    viewState.value = viewState.value.withDeliveryAddress(null)
                    viewState.value = viewState.value.withPotentialDelivery(potentialDelivery)
                }

                MapMarkerType.SAVED_ADDRESSES -> {
                    fragment.viewModel.selectDeliveryAddress(data as DeliveryAddress)
                }
            }
            return true
        }
    }
}
