package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both fields are optional; the JSON key "addressLine1" maps to addressLine.
 */
@JsonClassMarker(generateAdapter = true)
data class FavoriteLocation(
    @ConfigField(name = "crossStreets") val crossStreets: List<CrossStreet>? = null,
    @ConfigField(name = "addressLine1") val addressLine: String? = null
)
