/*
 * One retrieve feature, wrapping its properties.
 */
package com.radiusnetworks.flybuy.api.mapbox.model

data class SearchBoxFeature(
    val properties: SearchBoxProperties
)
