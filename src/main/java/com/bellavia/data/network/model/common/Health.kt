/*
 * Holds a health reply whose message and status strings may each be null.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter =true)
data class Health(
    @Json(name = "message") val message: String?,
    @Json(name = "status") val status: String?,
)
