package com.bellavia

/**
 * RewardsViewModel5's projections of its MyRewardDetailsState, one per kind: 3 the load state
 * (the load's failure, null while none), 4 the reward, 5 its terms text, 6 the progress (no reward
 * yet and no failure), 7 the action state (the reward is applied to the current order).
 */
class RewardDetailsSelector(private val kind: Int) : (MyRewardDetailsState) -> Any? {
    override fun invoke(state: MyRewardDetailsState): Any? = when (kind) {
        3 -> state.error
        4 -> state.reward
        5 -> state.reward?.termsAndConditions
        6 -> state.reward == null && state.error == null
        7 -> state.isApplied
        else -> throw IllegalArgumentException("kind $kind")
    }
}
