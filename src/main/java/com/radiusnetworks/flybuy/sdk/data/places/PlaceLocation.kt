/*
 * Pairs a latitude and longitude, both non-null doubles, as one coordinate.
 */
package com.radiusnetworks.flybuy.sdk.data.places

data class PlaceLocation(
    val latitude: Double,
    val longitude: Double,
)
