package com.bellavia

import com.bellavia.data.network.model.rewards.Reward

/**
 * The reward-details screen's single state (RewardsViewModel5, the twin MyRewardDetailsViewModel):
 * the app's country context, the reward shown (null until it is loaded by id), whether it is
 * applied to the current order, and the load's failure (null while none).
 */
data class MyRewardDetailsState(
    val appContext: AppContext,
    val reward: Reward?,
    val isApplied: Boolean,
    val error: Any?,
)
