/*
 * Models a payment provider. Only supportedPaymentTypes has a default, an empty list, and its
 * adapter relies on that default when the key is absent.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class PaymentProvider(
    @Json(name = "paymentProviderId") val paymentProviderId: String?,
    @Json(name = "paymentProviderName") val paymentProviderName: String?,
    @Json(name = "supportedPaymentTypes") val supportedPaymentTypes: List<PaymentProviderPaymentType> = emptyList()
)
