package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The JSON name currentBalance maps to balance, which is required.
 */
@JsonClassMarker(generateAdapter = true)
data class GiftCardBalance(
    @ConfigField(name = "currentBalance") val balance: Double,
)
