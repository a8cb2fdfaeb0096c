package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The extension event's data; its Adobe part sits under the "__adobe" key.
 */
@JsonClassMarker(generateAdapter = true)
data class Data(
    @Json(name = "__adobe") val adobe: Adobe?
)
