/*
 * Request body holding one required email address, sent under the JSON key EmailAddress.
 */
package com.bellavia.data.network.model.forgotpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordBody(@Json(name = "EmailAddress") val emailAddress: String)
