/*
 * Holds a payment provider's tokenization result. isSuccess is the only non-null field and has no
 * default, so its adapter rejects input that lacks it.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class PaymentProviderTokenResponse(
    @Json(name = "authCode") val authCode: String?,
    @Json(name = "card") val card: CardInfo?,
    @Json(name = "errorReason") val errorReason: String?,
    @Json(name = "isSuccess") val isSuccess: Boolean,
    @Json(name = "paymentToken") val paymentToken: String?
)
