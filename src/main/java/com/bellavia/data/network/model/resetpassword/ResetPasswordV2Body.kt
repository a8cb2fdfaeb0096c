/*
 * Request body carrying a reset token and a new password under lower-camel-case JSON keys.
 */
package com.bellavia.data.network.model.resetpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordV2Body(
    @Json(name = "resetToken")
    val resetToken: String,
    @Json(name = "newPassword")
    val newPassword: String
)
