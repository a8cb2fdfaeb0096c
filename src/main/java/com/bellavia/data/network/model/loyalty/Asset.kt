/*
 * Optional client-type label and URL strings.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Asset(
    @Json(name = "clientType") val clientType: String?,
    @Json(name = "url") val url: String?
)
