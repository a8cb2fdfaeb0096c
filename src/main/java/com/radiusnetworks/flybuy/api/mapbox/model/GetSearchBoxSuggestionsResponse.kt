/*
 * Suggestions response body; suggestions is null when the key is absent.
 */
package com.radiusnetworks.flybuy.api.mapbox.model

data class GetSearchBoxSuggestionsResponse(
    val suggestions: List<Suggestion>?
)
