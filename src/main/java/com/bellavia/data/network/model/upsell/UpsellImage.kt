package com.bellavia.data.network.model.upsell

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true
)
/**
 * An absent "_path" key yields an empty path.
 */
data class UpsellImage(
    @ConfigField(name="_path") val path: String = ""
)
