package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * A counter wrapped in an object ({"value": n}); an absent or null value stays null.
 */
@JsonClassMarker(generateAdapter = true)
data class Value(
    @Json(name = "value") val value: Int?
)
