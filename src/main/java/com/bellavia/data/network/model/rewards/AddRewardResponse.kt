/*
 * Response model holding the promotion code returned under the JSON key PromotionCode.
 */
package com.bellavia.data.network.model.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddRewardResponse(
    @Json(name = "PromotionCode")
    val rewardCode: String
)
