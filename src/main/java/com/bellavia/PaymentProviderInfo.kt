/*
 * Value holder pairing a merchant id, a gateway and a provider id.
 */
package com.bellavia

data class PaymentProviderInfo(
    val merchantId: String,
    val gateway: String,
    val providerId: String,
)
