/*
 * Holds one optional cross-street name from the key crossStreet. It defaults to null when the key
 * is absent.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class CrossStreet(
    @Json(name = "crossStreet") val crossStreet: String? = null
)
