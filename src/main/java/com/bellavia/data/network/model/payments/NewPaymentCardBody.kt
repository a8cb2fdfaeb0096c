package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The body that adds a payment card to the user's wallet, as NewPaymentCardBodyJsonAdapter reads
 * and writes it: the card token, holder, last four digits, method and provider (required), and
 * the expiration, billing zip and reCAPTCHA account and token (optional).
 */
@JsonClassMarker(generateAdapter = true)
data class NewPaymentCardBody(
    @Json(name = "tokenizedAccountNumber") val accountToken: String,
    @Json(name = "cardHolderName") val cardHolderName: String?,
    @Json(name = "lastFourAccountNumbers") val lastFourAccountNumbers: String,
    @Json(name = "paymentMethod") val paymentMethod: String,
    @Json(name = "paymentProviderId") val paymentProviderId: String,
    @Json(name = "expiration") val expiration: String?,
    @Json(name = "billingZip") val billingZip: String?,
    @Json(name = "recaptchaAccount") val recaptchaAccount: String?,
    @Json(name = "recaptchaToken") val recaptchaToken: String?
)
