/*
 * Latitude and longitude pair, read by the retrieve-response extension properties.
 */
package com.radiusnetworks.flybuy.api.mapbox.model

data class SearchBoxCoordinates(
    val latitude: Double,
    val longitude: Double
)
