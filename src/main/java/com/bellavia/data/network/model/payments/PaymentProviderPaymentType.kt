/*
 * Describes one payment type a provider supports: three nullable strings with no defaults.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class PaymentProviderPaymentType(
    @Json(name = "type") val type: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "text") val text: String?
)
