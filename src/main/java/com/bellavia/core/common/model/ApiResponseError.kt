package com.bellavia.core.common.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The JSON names differ from the property names; errorData maps to cause.
 */
@JsonClassMarker(generateAdapter = true)
public data class ApiResponseError(
    @ConfigField(name = "errorCode") val code: String,
    @ConfigField(name = "errorDescription") val description: String? = null,
    @ConfigField(name = "errorData") val cause: String? = null,
)
