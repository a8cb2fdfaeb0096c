/*
 * Holds a verification failure with a required code, a message and two integer counts;
 * phoneLastFour is nullable but has no default value.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
public data class ApiVerificationError(
    @Json(name = "errorCode") val errorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "phoneLastFour") val phoneLastFour: String?,
    @Json(name = "errorCount") val errorCount: Int,
    @Json(name = "errorMaxTries") val errorMaxTries: Int,
)
