package com.bellavia

import kotlinx.serialization.Serializable

/**
 * Serializable data holder; only the reward id identifies which birthday reward is redeemed.
 */
@Serializable
data class BirthdayRewardRedemption(
    val rewardId: String,
) : StrategyProvider()
