package com.bellavia

import com.bellavia.data.network.model.rewards.Reward

/** A reward as the rewards list shows it (OrderViewModel's reward items): its id, name, code and terms. */
data class RewardItemList(
    val rewardId: Long,
    val name: String,
    val code: String,
    val termsAndConditions: String,
    /** Claimed by its code first (RewardsViewModel4); a reward already in the wallet is not. */
    val isClaimable: Boolean = false,
) {
    constructor(reward: Reward) : this(reward.id, reward.name, reward.code, reward.termsAndConditions)
}
