/*
 * Holds the user name and password that Moshi writes as the UserName and Password JSON fields.
 */
package com.bellavia.data.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class LoginPayloadBody(
    @Json(name = "UserName") val userName: String,
    @Json(name = "Password") val password: String
)
