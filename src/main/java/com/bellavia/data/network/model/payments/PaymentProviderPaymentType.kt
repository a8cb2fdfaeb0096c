package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All three properties are nullable with no defaults, so any subset of keys is accepted.
 */
@JsonClassMarker(generateAdapter = true)
data class PaymentProviderPaymentType(
    @ConfigField(name = "type") val type: String?,
    @ConfigField(name = "name") val name: String?,
    @ConfigField(name = "text") val text: String?
)
