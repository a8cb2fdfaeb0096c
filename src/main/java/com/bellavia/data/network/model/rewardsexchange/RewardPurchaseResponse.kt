package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * A missing key falls back to its default: 0 for the point counts and null for the rest.
 */
@JsonClassMarker(generateAdapter = true)
data class RewardPurchaseResponse(
    @ConfigField(name = "pointsSpent") val pointsSpent: Int = 0,
    @ConfigField(name = "pointsRemaining") val pointsRemaining: Int = 0,
    @ConfigField(name = "promotionCode") val promotionCode: String? = null,
    @ConfigField(name = "redeemDisplayInfo") val displayInfo: RedeemDisplayInfo? = null
)
