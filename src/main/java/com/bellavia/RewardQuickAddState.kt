package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The reward quick-add sheet's state: the member's rewards, their count (the " • n" after the
 * label) and the sheet's heading.
 */
data class RewardQuickAddState(val rewards: List<Reward>) {
    val rewardsCount: Int get() = rewards.size

    val rewardsLabel: StringResourceHolder get() = StringResourceHolder(R.string.you_have_got_rewards_available)
}
