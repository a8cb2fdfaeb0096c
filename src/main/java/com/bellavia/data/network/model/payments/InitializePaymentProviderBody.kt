package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable with a null default, so a body may be built from any subset of values;
 * absent ones are still written by the adapter.
 */
@JsonClassMarker(generateAdapter = true)
data class InitializePaymentProviderBody(
    @ConfigField(name = "formType") val formType: Int? = null,
    @ConfigField(name = "lang") val lang: String? = null,
    @ConfigField(name = "amount") val amount: Double? = null,
    @ConfigField(name = "restaurantId") val restaurantId: Int? = null,
    @ConfigField(name = "token") val token: Long? = null,
    @ConfigField(name = "shouldAuthorizeAmount") val shouldAuthorizeAmount: Boolean? = null,
    @ConfigField(name = "shouldPersist") val shouldPersist: Boolean? = null,
    @ConfigField(name = "redirectUrl") val redirectUrl: String? = null
)
