package com.bellavia

import androidx.core.os.bundleOf
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel

/**
 * The quick-add sheet's reward rows (ItemEventListener kind 4): the quick-add button hands the
 * row's reward back to the bag through its result key; the sheet closes on that event.
 */
class RewardQuickAddItemListener(val viewModel: RewardQuickAddViewModel) : AddressItemListener {
    override fun onItemClick(item: Any?, viewId: Int) {
        val data = item as ChipotleItemData
        when (viewId) {
            R.id.btn_quick_add_reward -> {
                viewModel.rewardQuickAddEvent.tryEmit(Pair("request_key_bag_fragment", bundleOf(Pair("result_reward_selected", data.reward))))
            }
        }
    }
}
