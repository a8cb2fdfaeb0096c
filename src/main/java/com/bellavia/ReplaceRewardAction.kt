package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.order.order.Discount
import kotlinx.coroutines.launch

/**
 * The replace-reward dialog's action (RewardsViewModel4.onRewardSelected): the user confirmed
 * replacing [discount], the reward already on the order, with [rewardItem], which is then applied
 * to the order (RewardGroupOrderCoroutine kind 0).
 */
class ReplaceRewardAction(
    val viewModel: RewardsViewModel4,
    val discount: Discount,
    val rewardItem: RewardItemList,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = RewardGroupOrderCoroutine(viewModel, rewardItem, 0))
    }
}
