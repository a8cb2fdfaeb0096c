package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * A proposition's characteristics: the token its display or click events report.
 */
@JsonClassMarker(generateAdapter = true)
data class Characteristics(
    @Json(name = "eventToken") val eventToken: String?
)
