/*
 * Loyalty reward entry that pairs a promotion code with its name; both are required strings from
 * JSON.
 */
package com.bellavia.data.network.model.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyReward(
    @Json(name = "PromotionCode") val rewardCode: String,
    @Json(name = "PromotionName") val name: String
)
