/*
 * Holds a location's cross streets and its first address line, which is read from the key
 * addressLine1. Both are optional and default to null.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class FavoriteLocation(
    @Json(name = "crossStreets") val crossStreets: List<CrossStreet>? = null,
    @Json(name = "addressLine1") val addressLine: String? = null
)
