package com.bellavia.data.network.model.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both fields are nullable, so an empty object still parses.
 */
@JsonClassMarker(generateAdapter = true)
data class ValidationError(
    @ConfigField(name = "message") val message: String?,
    @ConfigField(name = "name") val name: String?
)
