package com.bellavia

import com.bellavia.data.network.model.rewards.Reward

/**
 * The reward screen's state (RewardViewModel): whether the purchase runs, the reward it gave and
 * whether it failed.
 */
data class RewardDetailsState(
    val loading: Boolean,
    val reward: Reward?,
    val failed: Boolean,
)

/** Kind 3: the purchase runs; kind 4: it failed. */
class PurchaseStateReducer(private val kind: Int) : (RewardDetailsState) -> RewardDetailsState {
    override fun invoke(state: RewardDetailsState): RewardDetailsState = when (kind) {
        3 -> state.copy(loading = true, failed = false)
        else -> state.copy(loading = false, failed = true)
    }
}

/** Kind 0: the purchase is done and [reward] is the reward it gave. */
class RewardResultReducer(private val reward: Reward, private val kind: Int) : (RewardDetailsState) -> RewardDetailsState {
    override fun invoke(state: RewardDetailsState): RewardDetailsState =
        state.copy(loading = false, reward = reward, failed = false)
}
