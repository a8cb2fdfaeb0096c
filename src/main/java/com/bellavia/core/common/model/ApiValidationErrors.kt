package com.bellavia.core.common.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * errorCode is nullable without a default, while validationErrors defaults to an empty list when
 * it is absent.
 */
@JsonClassMarker(generateAdapter = true)
public data class ApiValidationErrors(
    @ConfigField(name = "errorCode") val errorCode: String?,
    @ConfigField(name = "message") val message: String,
    @ConfigField(name = "validationErrors") val validationErrors: List<ValidationError> =
         emptyList(),
)
