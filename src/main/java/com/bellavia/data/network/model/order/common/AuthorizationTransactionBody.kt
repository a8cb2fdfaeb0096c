/*
 * Request body carrying an authorization transaction id, an amount and a payment provider id, each
 * optional and null by default.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AuthorizationTransactionBody(
    @Json(name = "authorizationTransactionId")
    val authorizationTransactionId: String? = null,
    @Json(name = "amount")
    val amount: Double? = null,
    @Json(name = "paymentProviderId")
    val paymentProviderId: String? = null
)
