package com.bellavia

/**
 * A reward was added to the wallet (kind 10). Sent to Adobe only.
 */
data class RewardAddedToWalletEvent(
    val rewardTitle: String?,
) : AnalyticsEvent4("RewardAddedToWallet", listOf(AnalyticsProvider.ADOBE))
