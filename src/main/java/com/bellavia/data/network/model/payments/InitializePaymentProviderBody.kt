/*
 * Describes the request payload that initializes a payment provider, serialized with Moshi. Every
 * field is nullable and defaults to null, so callers may set only the fields they need.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class InitializePaymentProviderBody(
    @Json(name = "formType") val formType: Int? = null,
    @Json(name = "lang") val lang: String? = null,
    @Json(name = "amount") val amount: Double? = null,
    @Json(name = "restaurantId") val restaurantId: Int? = null,
    @Json(name = "token") val token: Long? = null,
    @Json(name = "shouldAuthorizeAmount") val shouldAuthorizeAmount: Boolean? = null,
    @Json(name = "shouldPersist") val shouldPersist: Boolean? = null,
    @Json(name = "redirectUrl") val redirectUrl: String? = null
)
