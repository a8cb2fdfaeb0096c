/*
 * Holds a validation failure's code, its message and an optional name, which defaults to null when
 * it is absent.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ValidationError(
    @Json(name = "errorCode")
    val errorCode: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "name")
    val name: String? = null,
)
