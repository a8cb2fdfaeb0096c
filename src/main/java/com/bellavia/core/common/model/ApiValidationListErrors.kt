/*
 * Holds an error whose JSON keys are capitalised, with a required integer code and a required
 * description.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
public data class ApiValidationListErrors(
    @Json(name = "ErrorCode") val errorCode: Int,
    @Json(name = "ErrorDescription") val errorDescription: String,
)
