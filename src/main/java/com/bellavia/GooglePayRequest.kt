/*
 * Carries a payment amount and provider name; data-class equality covers both fields.
 */
package com.bellavia

public data class GooglePayRequest(
  public val amount: Double,
  public val paymentProvider: String,
)
