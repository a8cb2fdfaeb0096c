/*
 * Request body that starts a verification; email, phone number and password are each optional and
 * may be null.
 */
package com.bellavia.data.network.model.verify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitializeVerificationBody(
    @Json(name = "email") val email: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "password") val password: String?,
)
