/*
 * Maps each response suggestion to a Place in order; null suggestions yield null.
 */
@file:JvmName("PlaceKt")

package com.radiusnetworks.flybuy.sdk.data.places

import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxSuggestionsResponse

fun GetSearchBoxSuggestionsResponse.toSuggestions(): List<Place>? {
    return this.suggestions?.map {
        Place(it)
    }
}
