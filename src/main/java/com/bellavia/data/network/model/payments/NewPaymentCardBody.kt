package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The body that adds a payment card to the user's wallet, as NewPaymentCardBodyJsonAdapter reads
 * and writes it: the card token, holder, last four digits, method and provider (required), and
 * the expiration, billing zip and reCAPTCHA account and token (optional).
 */
@JsonClassMarker(generateAdapter = true)
data class NewPaymentCardBody(
    @ConfigField(name = "tokenizedAccountNumber") val accountToken: String,
    @ConfigField(name = "cardHolderName") val cardHolderName: String?,
    @ConfigField(name = "lastFourAccountNumbers") val lastFourAccountNumbers: String,
    @ConfigField(name = "paymentMethod") val paymentMethod: String,
    @ConfigField(name = "paymentProviderId") val paymentProviderId: String,
    @ConfigField(name = "expiration") val expiration: String?,
    @ConfigField(name = "billingZip") val billingZip: String?,
    @ConfigField(name = "recaptchaAccount") val recaptchaAccount: String?,
    @ConfigField(name = "recaptchaToken") val recaptchaToken: String?
)
