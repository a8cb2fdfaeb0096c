package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only query is required; variables defaults to null when the key is absent.
 */
@JsonClassMarker(generateAdapter = true)
data class ReadEventsRequestBody(
        @ConfigField(name = "query") val query: String,
        @ConfigField(name = "variables") val variables: Session? = null
)
