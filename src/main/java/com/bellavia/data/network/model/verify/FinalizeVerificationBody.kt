package com.bellavia.data.network.model.verify

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * Both fields are required; the generated adapter rejects a missing or null value for either.
 */
@JsonClass(generateAdapter = true)
data class FinalizeVerificationBody(
    @Json(name = "code") val code: String,
    @Json(name = "email") val email: String
)
