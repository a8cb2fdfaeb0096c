package com.bellavia

/**
 * The user held to redeem this reward in the rewards exchange (kind 27). Sent to Adobe only.
 */
data class HoldToRedeemEvent(
    val rewardName: String?,
) : AnalyticsEvent4("HoldToRedeem", listOf(AnalyticsProvider.ADOBE))
