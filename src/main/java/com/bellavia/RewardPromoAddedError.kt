package com.bellavia

import com.bellavia.domain.analytics.model.AnalyticsRewardInfo

/**
 * Analytics event sent when adding a reward promo fails.
 */
data class RewardPromoAddedError(
    val rewardInfo: AnalyticsRewardInfo,
    val errorMessage: String
) : AnalyticsEvent4(
    "RewardPromoAddedError",
    setOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY)
)
