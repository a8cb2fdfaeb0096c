/*
 * Holds one place search result; the second constructor copies a Mapbox Suggestion, taking its
 * fullAddress as address, and address and distance may be null.
 */
package com.radiusnetworks.flybuy.sdk.data.places

import com.radiusnetworks.flybuy.api.mapbox.model.Suggestion

data class Place(
    val name: String,
    val id: String,
    val placeFormatted: String,
    val address: String?,
    val distance: Double?,

    ) {
    constructor(suggestion: Suggestion) : this(
        suggestion.name,
        suggestion.id,
        suggestion.placeFormatted,
        suggestion.fullAddress,
        suggestion.distance,
    )
}
