/*
 * Request body carrying a reset token and a new password under capitalised JSON keys.
 */
package com.bellavia.data.network.model.resetpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordBody(
    @Json(name = "ResetToken")
    val resetToken: String,
    @Json(name = "NewPassword")
    val newPassword: String
)
