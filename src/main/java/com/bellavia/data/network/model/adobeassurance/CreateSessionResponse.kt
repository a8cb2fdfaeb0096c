package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The wire key is "data", which the adapter reads into the data property.
 */
@JsonClassMarker(generateAdapter = true)
data class CreateSessionResponse(
    @ConfigField(name = "data") val data: CreateSession
)
