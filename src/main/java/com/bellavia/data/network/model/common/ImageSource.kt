/*
 * Describes an image by its required URL and an optional category, both plain strings.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ImageSource(
    @Json(name=  "imageCategory") val imageCategory: String?,
    @Json(name = "imageUrl") val imageUrl: String
)
