package com.bellavia.domain.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class that represent the response of an API call when it's failed.
 * @param errorCode Error code received by the API.
 * @param errorDescription Error description received in the API response.
 */
@JsonClass(generateAdapter = true)
data class ApiValidationListErrors(
    @Json(name = "ErrorCode") val errorCode: Int,
    @Json(name = "ErrorDescription") val errorDescription: String
)
