package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field has a default, so an empty JSON object is enough to build one.
 */
@JsonClassMarker(generateAdapter = true)
data class AuthorizationTransactionBody(
    @ConfigField(name = "authorizationTransactionId")
    val authorizationTransactionId: String? = null,
    @ConfigField(name = "amount")
    val amount: Double? = null,
    @ConfigField(name = "paymentProviderId")
    val paymentProviderId: String? = null
)
