/*
 * Holds two nullable JSON strings, message and name, either of which may be missing.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ValidationError(
    @Json(name = "message") val message: String?,
    @Json(name = "name") val name: String?
)
