package com.bellavia.data.network.model.resetpassword

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * Same fields as ResetPasswordBody but with camel-case JSON names.
 */
@JsonClass(generateAdapter = true)
data class ResetPasswordV2Body(
    @Json(name = "resetToken")
    val resetToken: String,
    @Json(name = "newPassword")
    val newPassword: String
)
