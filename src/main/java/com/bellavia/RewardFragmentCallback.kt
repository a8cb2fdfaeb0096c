/*
 * Passes an observed value into the fragment by id: 0 sets progress visibility from a Boolean, and
 * any other id sets a list as the rewards adapter's items.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.rewards.SelectBagRewardFragment

// id picks which observer body runs
class RewardFragmentCallback(val fragment: SelectBagRewardFragment, val id: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                fragment.setProgressVisible(p1 as Boolean)
            }

            else -> {
                fragment.bagRewardsAdapter.value.setItems(p1 as List<FullBagRewardEntity>)
            }
        }
    }
}
