/*
 * Holds an upsell image path, mapped to the JSON key "_path", with a default.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true
)
data class UpsellImage(
    @Json(name="_path") val path: String = ""
)
