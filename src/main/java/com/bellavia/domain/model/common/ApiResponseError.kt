package com.bellavia.domain.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Default representation if an api call failed.
 */
@JsonClass(generateAdapter = true)
data class ApiResponseError(
    @Json(name = "errorCode") val code: String,
    @Json(name = "errorDescription") val description: String? = null,
    @Json(name = "errorData") val cause: String? = null,
)
