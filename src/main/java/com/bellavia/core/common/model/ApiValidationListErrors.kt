package com.bellavia.core.common.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Unlike the other error models, the JSON keys here are capitalised.
 */
@JsonClassMarker(generateAdapter = true)
public data class ApiValidationListErrors(
    @ConfigField(name = "ErrorCode") val errorCode: Int,
    @ConfigField(name = "ErrorDescription") val errorDescription: String,
)
