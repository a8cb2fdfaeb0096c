package com.bellavia.core.common.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * phoneLastFour is the only nullable field, and nothing has a default, so every other key must be
 * present and non-null.
 */
@JsonClassMarker(generateAdapter = true)
public data class ApiVerificationError(
    @ConfigField(name = "errorCode") val errorCode: String,
    @ConfigField(name = "message") val message: String,
    @ConfigField(name = "phoneLastFour") val phoneLastFour: String?,
    @ConfigField(name = "errorCount") val errorCount: Int,
    @ConfigField(name = "errorMaxTries") val errorMaxTries: Int,
)
