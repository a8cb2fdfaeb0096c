package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * A generated adapter handles this class, and the list defaults to empty when the key is missing.
 */
@JsonClassMarker(generateAdapter = true)
data class PaymentProvider(
    @ConfigField(name = "paymentProviderId") val paymentProviderId: String?,
    @ConfigField(name = "paymentProviderName") val paymentProviderName: String?,
    @ConfigField(name = "supportedPaymentTypes") val supportedPaymentTypes: List<PaymentProviderPaymentType> = emptyList()
)
