/*
 * Groups payment account fields; expiration, billing zip and both recaptcha values may be null,
 * while the rest are required.
 */
package com.bellavia

data class PaymentAccountData(
  val accountToken: String,
  val cardHolderName: String,
  val lastFourAccountNumbers: String,
  val paymentMethod: String,
  val paymentProviderId: String,
  val expiration: String?,
  val billingZip: String?,
  val recaptchaAccount: String?,
  val recaptchaToken: String?
)
