/*
 * Holds the single required jwt string returned in a JSON reply.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter =true)
data class JwtResponse(
    @Json(name= "jwt") val jwt: String
)
