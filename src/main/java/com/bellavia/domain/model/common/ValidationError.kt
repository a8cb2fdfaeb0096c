/*
 * Holds one validation failure: a required code and message, plus an optional name that defaults
 * to null.
 */
package com.bellavia.domain.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationError(
    @Json(name = "errorCode") val errorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "name") val name: String? = null
)
