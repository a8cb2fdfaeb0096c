/*
 * Wraps a gift card balance read from the JSON key currentBalance as a Double.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class GiftCardBalance(
    @Json(name = "currentBalance") val balance: Double,
)
