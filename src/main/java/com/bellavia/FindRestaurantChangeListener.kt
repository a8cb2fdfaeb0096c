/*
 * Routes each observed value to one of several fragment updates, chosen by the mode number fixed
 * at construction. Each mode casts the incoming value to its own type, so a listener must only be
 * attached to a source of that type or the cast throws. Most branches replace the markers of one
 * MapMarkerType, tag new markers with TagMetaData, register them with the fragment through
 * addMarker and may move the camera. The selection branches also fill a detail view, call
 * setFabVisible(true) and set the tab position, and they do nothing while the search drawer is
 * open.
 */
package com.bellavia

import android.location.Location
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Holds the target fragment and a mode that is never reassigned, so one instance always runs the
 * same branch of onChanged.
 */
class FindRestaurantChangeListener(
    @JvmField val fragment: FindRestaurantFragment,
    @JvmField val mode: Int
) : ChangeListener {
    override fun onChanged(t: Any?) {
        // Method to handle changes in the provided value and update the fragment state
        // based on the given mode
        when (mode) {
            // Mode 7 handles a searched location: both search marker types are cleared before the
            // null check, so a null value just removes the previous search pins.
            7 -> {
                val location = t as Location?
                fragment.clearMarkers(MapMarkerType.SEARCH_LOCATION_MARKER)
                fragment.clearMarkers(MapMarkerType.SEARCH_DELIVERY_MARKER)
                if (location != null) {
                    val googleMap = fragment.googleMap
                    // The chain yields null when the fragment has no map, and then nothing is
                    // tagged, registered or moved; latLng here holds the returned marker.
                    val latLng = googleMap?.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                location.latitude, location.longitude
                            )
                        )
                    )
                    if (latLng != null) {
                        // The tag carries the marker type, the source Location and isSelected
                        // false; later lookups cast tags to TagMetaData, so markers in
                        // markersByType are expected to carry one.
                        latLng.tag =
                            TagMetaData(MapMarkerType.SEARCH_LOCATION_MARKER, location, false)
                        fragment.addMarker(MapMarkerType.SEARCH_LOCATION_MARKER, latLng)
                        fragment.moveCameraTo(latLng.position)
                    }
                }
            }

            // Mode 0 handles a selected delivery address; unlike mode 7, nothing is cleared on
            // null or while the search drawer is open, so the previous selection stays on screen.
            0 -> {
                val delivery = t as DeliveryAddressState?

                if (!fragment.isSearchDrawerOpen && delivery != null) {

                    val deliveryAddress = delivery.address

                    if (deliveryAddress != null) {

                        fragment.clearSearchText()
                        // binding is force-unwrapped, so this throws NullPointerException when the
                        // binding is null.
                        fragment.binding!!.deliveryView.setDeliveryAddress(delivery)
                        fragment.setFabVisible(true)
                        fragment.setTabPosition(R.id.delivery_address_detail_expand)

                        // Find the corresponding marker
                        val marker =
                            fragment.markersByType[MapMarkerType.SAVED_DELIVERY_MARKER]?.find {
                                ((it.tag as TagMetaData).data as DeliveryAddress).addressId == deliveryAddress.addressId
                            }

                        marker?.let {
                            (it.tag as TagMetaData).isSelected = true
                            // The tag is flagged selected before applyMarkerIcon runs, so the icon
                            // is applied after the flag changes.
                            MarkerIconFactory.applyMarkerIcon(it, fragment.requireContext(), false)
                            fragment.moveCameraTo(marker.position)
                        }

                    }
                }
            }


            // Mode 2 passes the list straight to the restaurant view, null included; its elements
            // are unchecked (List<*>).
            2 -> {
                val yoSputEta = t as List<*>?
                fragment.binding!!.restaurantView.setSputEta(yoSputEta)
            }

            // Mode 1 handles a selected restaurant, with the same drawer and null guard as mode 0.
            1 -> {
                val restaurantItem = t as RestaurantWrapper?

                if (restaurantItem != null && !fragment.isSearchDrawerOpen) {

                    fragment.clearSearchText()
                    fragment.setFabVisible(true)
                    fragment.setTabPosition(R.id.restaurant_expand)
                    fragment.binding!!.restaurantView.setRestaurant(restaurantItem)

                    // When no restaurant marker matches restaurant.id, createRestaurantMarker is
                    // called, so a restaurant outside the current results still gets a pin.
                    val marker =
                        fragment.markersByType[MapMarkerType.RESTAURANT_MARKER]?.find {
                            ((it.tag as TagMetaData).data as RestaurantWrapper).restaurant.id == restaurantItem.restaurant.id
                        } ?: fragment.createRestaurantMarker(restaurantItem)

                    marker?.let {
                        (it.tag as TagMetaData).isSelected = true
                        MarkerIconFactory.applyMarkerIcon(it, fragment.requireContext(), false)
                        fragment.moveCameraTo(marker.position)
                    }

                }
            }
            // Mode 6 writes the text into the search field; null is passed through to setText.
            6 -> {
                val string = t as String?
                fragment.binding!!.searchTextView.setText(string)
            }

            // Mode 5 handles the user's location: only a non-null location replaces the old
            // USER_LOCATION marker, null leaves it in place, and the camera is never moved here.
            5 -> {
                val location = t as Location?


                if (location != null) {
                    fragment.clearMarkers(MapMarkerType.USER_LOCATION)
                    val latLng = fragment.googleMap?.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                location.latitude, location.longitude
                            )
                        )
                    )
                    latLng?.let {
                        it.tag = TagMetaData(MapMarkerType.USER_LOCATION, location, false)
                        fragment.addMarker(MapMarkerType.USER_LOCATION, it)
                    }
                }
            }


            // Mode 4 rebuilds all saved delivery markers from scratch on every value; null only
            // clears them.
            4 -> {
                val savedDeliveryAddresses = t as SavedDeliveryAddressState?

                if (savedDeliveryAddresses != null) {
                    val addresses = savedDeliveryAddresses.addresses
                    fragment.clearMarkers(MapMarkerType.SAVED_DELIVERY_MARKER)
                    for (address in addresses) {

                        // Addresses without a latLng are skipped; if the map is null every address
                        // is skipped, leaving the type cleared but empty.
                        val latLng = address.latLng ?: continue
                        val googleMap = fragment.googleMap ?: continue
                        googleMap.addMarker(MarkerOptions().position(latLng))?.let {
                            it.tag = TagMetaData(MapMarkerType.SAVED_DELIVERY_MARKER, address, false)
                            fragment.addMarker(MapMarkerType.SAVED_DELIVERY_MARKER, it)
                        }

                    }
                } else {
                    fragment.clearMarkers(MapMarkerType.SAVED_DELIVERY_MARKER)
                }
            }

            // Mode 3 replaces the restaurant markers with one per search result, then fits the map
            // to the markers.
            3 -> {
                val searchResult = t as SearchResult?
                if (searchResult != null) {

                    val restaurantItems = searchResult.restaurants

                    fragment.clearMarkers(MapMarkerType.RESTAURANT_MARKER)
                    for (i in restaurantItems) {
                        fragment.createRestaurantMarker(i)
                    }
                    if (!fragment.isCameraAnimatingToLocation){
                        fragment.fitMapToMarkers()
                    } else {
                        // While a camera move to a location is running, the fit is skipped and
                        // only recorded in hasPendingMapUpdate.
                        fragment.hasPendingMapUpdate = true
                    }

                } else {

                    fragment.clearMarkers(MapMarkerType.RESTAURANT_MARKER)
                }
            }

            else -> {
                // Any other mode is treated as an address lookup result; a value of another type
                // makes this cast throw ClassCastException.
                val addressResult = t as AddressResult?

                if (addressResult != null) {
                    if (!fragment.isSearchDrawerOpen) {

                        fragment.clearSearchText()
                        fragment.clearMarkers(MapMarkerType.SEARCH_LOCATION_MARKER)
                        fragment.clearMarkers(MapMarkerType.SEARCH_DELIVERY_MARKER)


                        // Coordinates go into a Location and later back into a LatLng; a result
                        // whose address is null gives null here.
                        val latLng = addressResult.address?.let {
                            Location("").apply {
                                latitude = it.latitude
                                longitude = it.longitude

                            }
                        }

                        // The marker block never runs when the result has no address or the map
                        // is null.
                        if (latLng != null) fragment.googleMap?.addMarker(
                            MarkerOptions().position(
                                LatLng(
                                    latLng.latitude, latLng.longitude
                                )
                            )
                        )?.let {
                            // Tagged with the whole AddressResult and isSelected true, unlike the
                            // markers created in modes 4, 5 and 7.
                            it.tag = TagMetaData(MapMarkerType.SEARCH_DELIVERY_MARKER, addressResult, true)
                            fragment.addMarker(MapMarkerType.SEARCH_DELIVERY_MARKER, it)
                            fragment.moveCameraTo(it.position)
                        }

                        // The detail view, the FAB and the tab are updated even when no marker
                        // could be placed.
                        fragment.binding!!.potentialDeliveryView.setDeliveryData(addressResult)
                        fragment.setFabVisible(true)
                        fragment.setTabPosition(R.id.potential_delivery_expand)
                    }
                }
            }
        }
    }
}
