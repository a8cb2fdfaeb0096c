/*
 * Holds an API error body in which errorCode is required, while errorDescription and errorData
 * default to null when absent.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
public data class ApiResponseError(
    @Json(name = "errorCode") val code: String,
    @Json(name = "errorDescription") val description: String? = null,
    @Json(name = "errorData") val cause: String? = null,
)
