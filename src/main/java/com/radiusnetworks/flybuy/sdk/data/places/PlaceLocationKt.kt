@file:JvmName("PlaceLocationKt")

package com.radiusnetworks.flybuy.sdk.data.places

import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxRetrieveResponse
import com.radiusnetworks.flybuy.api.mapbox.model.latitude
import com.radiusnetworks.flybuy.api.mapbox.model.longitude

// Yields null unless the response carries both coordinates.
fun GetSearchBoxRetrieveResponse.toCoordinate() = latitude?.toDouble()?.let { latitude ->
    longitude?.toDouble()?.let { longitude ->
        PlaceLocation(latitude, longitude)
    }
}
