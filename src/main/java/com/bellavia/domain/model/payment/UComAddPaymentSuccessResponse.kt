/*
 * Wraps the UComToken read from a JSON object's "token" field.
 */
package com.bellavia.domain.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UComAddPaymentSuccessResponse(
    @Json(name = "token") val token: UComToken
)
