/*
 * Feature properties; only the coordinates are mapped.
 */
package com.radiusnetworks.flybuy.api.mapbox.model

data class SearchBoxProperties(
    val coordinates: SearchBoxCoordinates
)
