/*
 * Retrieve response body; features is null when the key is absent.
 */
package com.radiusnetworks.flybuy.api.mapbox.model

data class GetSearchBoxRetrieveResponse(
    val features: List<SearchBoxFeature>?
)
