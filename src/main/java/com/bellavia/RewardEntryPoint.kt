package com.bellavia

/**
 * Where a reward was applied from, as the reward analytics' path (AnalyticsRewardInfo.rewardPath):
 * the cart's promo code field (CartViewModel2, RewardsScreenLambda).
 */
enum class RewardEntryPoint(val path: String) {
    PROMO_CODE("promo code")
}
