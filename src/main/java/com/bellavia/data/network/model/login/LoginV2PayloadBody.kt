/*
 * Holds the credentials plus a shouldTimeout flag, serialized under the keys UserName, Password
 * and shouldTimeout; all three are required.
 */
package com.bellavia.data.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class LoginV2PayloadBody(
    @Json(name = "UserName") val userName: String,
    @Json(name = "Password") val password: String,
    @Json(name = "shouldTimeout") val shouldTimeout: Boolean
)
