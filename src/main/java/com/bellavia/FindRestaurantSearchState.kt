package com.bellavia

import com.google.android.gms.maps.model.LatLng

/**
 * The search part of the find-restaurant screen: the typed query with its hint and the place
 * suggestions found for it ([listValue]), whether they may be shown or the search was cancelled,
 * and the area last searched on the map (the request behind it, its centre, radius and zoom).
 */
data class FindRestaurantSearchState(
    val placeAutocompleteRequest: Any?,
    val minCharLength: Float,
    val queryHint: String,
    val query: String,
    val canViewResults: Boolean,
    val isCanceled: Boolean,
    val listValue: List<Any>,
    val searchRadius: Double?,
    val searchZoomLevel: Float?,
    val searchOrigin: LatLng?
)
