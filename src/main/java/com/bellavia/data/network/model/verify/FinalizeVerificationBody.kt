/*
 * Request body carrying the code and email that finish a verification; neither field may be null.
 */
package com.bellavia.data.network.model.verify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinalizeVerificationBody(
    @Json(name = "code") val code: String,
    @Json(name = "email") val email: String
)
