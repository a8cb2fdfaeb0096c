package com.bellavia.domain.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response sent by the API with validation errors.
 * @param errorCode String from the backend as server code error.
 * @param message String from backend.
 * @param validationErrors List of errors from backend.
 */
@JsonClass(generateAdapter = true)
data class ApiValidationErrors(
    @Json(name = "errorCode") val errorCode: String?,
    @Json(name = "message") val message: String,
    @Json(name = "validationErrors") val validationErrors: List<ValidationError> = emptyList())
