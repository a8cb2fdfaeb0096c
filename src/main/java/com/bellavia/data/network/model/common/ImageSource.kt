package com.bellavia.data.network.model.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * imageUrl is required; imageCategory may be absent or null.
 */
@JsonClassMarker(generateAdapter = true)
data class ImageSource(
    @ConfigField(name=  "imageCategory") val imageCategory: String?,
    @ConfigField(name = "imageUrl") val imageUrl: String
)
