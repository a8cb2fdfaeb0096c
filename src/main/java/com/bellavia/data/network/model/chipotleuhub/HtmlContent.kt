/*
 * Holds the nullable string found under the JSON key html. It has no default value.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class HtmlContent(
    @Json(name = "html") val html: String?
)
