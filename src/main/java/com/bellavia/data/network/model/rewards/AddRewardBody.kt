/*
 * Request body carrying a single promotion code, serialized under the JSON key PromotionCode.
 */
package com.bellavia.data.network.model.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddRewardBody(
    @Json(name = "PromotionCode")
    val rewardCode: String
)
