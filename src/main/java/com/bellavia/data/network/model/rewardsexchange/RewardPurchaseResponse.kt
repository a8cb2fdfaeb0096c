/*
 * Result of buying a reward with points: the points spent and remaining, which default to 0, plus
 * an optional promotion code and display info, which default to null.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RewardPurchaseResponse(
    @Json(name = "pointsSpent") val pointsSpent: Int = 0,
    @Json(name = "pointsRemaining") val pointsRemaining: Int = 0,
    @Json(name = "promotionCode") val promotionCode: String? = null,
    @Json(name = "redeemDisplayInfo") val displayInfo: RedeemDisplayInfo? = null
)
