/*
 * Analytics event RewardFavorited carrying the reward name, sent to one provider.
 */
package com.bellavia

data class RewardFavoritedEvent(
    val rewardName: String
) : AnalyticsEvent4(
    name = "RewardFavorited",
    providers = listOf(AnalyticsProvider.ADOBE)
) {
    override fun toString(): String = "RewardFavorited(rewardName=$rewardName)"
}
