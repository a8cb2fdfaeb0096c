package com.bellavia.data.network.model.rewards

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * Request body holding the reward code, sent under the key PromotionCode.
 */
@JsonClass(generateAdapter = true)
data class AddRewardBody(
    @Json(name = "PromotionCode")
    val rewardCode: String
)
