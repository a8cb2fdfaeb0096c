package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * An offer item's data; its content is kept as parsed (any JSON value).
 */
@JsonClassMarker(generateAdapter = true)
data class ItemData(
    @Json(name = "content") val content: Any?
)
