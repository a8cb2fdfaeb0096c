package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as aw7
import com.squareup.moshi.JsonClass as uw7

/**
 * Both fields are required and have no defaults, so the adapter builds it directly without a mask.
 */
@uw7(generateAdapter = true)
data class RewardStore(
    @aw7(name = "isActivated") val isActivated: Boolean,
    @aw7(name = "campaignType") val campaignType: String
)
