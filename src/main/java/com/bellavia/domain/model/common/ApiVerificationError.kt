package com.bellavia.domain.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class that represent the response of an API call when it's failed.
 * @param errorCode Error code received by the API.
 */
@JsonClass(generateAdapter = true)
data class ApiVerificationError(
    @Json(name = "errorCode") val errorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "phoneLastFour") val phoneLastFour: String?,
    @Json(name = "errorCount") val errorCount: Int,
    @Json(name = "errorMaxTries") val errorMaxTries: Int,
)
