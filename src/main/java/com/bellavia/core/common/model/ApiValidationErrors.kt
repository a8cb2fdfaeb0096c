/*
 * Holds a validation failure: message is required, errorCode may be null, and validationErrors
 * defaults to an empty list when absent.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
public data class ApiValidationErrors(
    @Json(name = "errorCode") val errorCode: String?,
    @Json(name = "message") val message: String,
    @Json(name = "validationErrors") val validationErrors: List<ValidationError> =
         emptyList(),
)
