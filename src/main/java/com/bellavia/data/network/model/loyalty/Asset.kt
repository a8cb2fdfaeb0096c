package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both fields may be absent or null in the payload.
 */
@JsonClassMarker(generateAdapter = true)
data class Asset(
    @ConfigField(name = "clientType") val clientType: String?,
    @ConfigField(name = "url") val url: String?
)
