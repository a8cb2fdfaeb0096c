package com.bellavia.core.common.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Adapter generation is on, so ValidationErrorJsonAdapter does the (de)serialization. Only name
 * has a default value.
 */
@JsonClassMarker(generateAdapter = true)
data class ValidationError(
    @ConfigField(name = "errorCode")
    val errorCode: String,
    @ConfigField(name = "message")
    val message: String,
    @ConfigField(name = "name")
    val name: String? = null,
)
