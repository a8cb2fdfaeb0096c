package com.bellavia.data.network.model.login

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Like the plain login body, plus a required "shouldTimeout" flag; all three fields are non-null
 * with no defaults.
 */
@JsonClassMarker(generateAdapter = true)
data class LoginV2PayloadBody(
    @ConfigField(name = "UserName") val userName: String,
    @ConfigField(name = "Password") val password: String,
    @ConfigField(name = "shouldTimeout") val shouldTimeout: Boolean
)
