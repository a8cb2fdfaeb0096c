package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * isSuccess is non-null with no default, so its adapter requires the key to be present.
 */
@JsonClassMarker(generateAdapter = true)
data class PaymentProviderTokenResponse(
    @ConfigField(name = "authCode") val authCode: String?,
    @ConfigField(name = "card") val card: CardInfo?,
    @ConfigField(name = "errorReason") val errorReason: String?,
    @ConfigField(name = "isSuccess") val isSuccess: Boolean,
    @ConfigField(name = "paymentToken") val paymentToken: String?
)
