/*
 * Models a JSON reply holding a success flag and error messages, which default to empty when
 * absent.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class SuccessResponse(
    @Json(name = "isSuccess") val isSuccess: Boolean,
    @Json(name = "errorMessages") val errorMessages: List<String> = emptyList()
)
