/*
 * Holds a JSON reply with an optional jwt string and a token that must be present.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class VerificationJwtResponse(
    @Json(name = "jwt") val jwt: String?,
    @Json(name = "token") val token: String
)
