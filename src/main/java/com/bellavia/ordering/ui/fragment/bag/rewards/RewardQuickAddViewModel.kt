/*
 * Supplies the reward quick-add sheet: one collector keeps the rewards list in a StateHolder, and
 * the count and label are projected from it for display. Closing pops the back stack, and a picked
 * reward goes out on rewardQuickAddEvent as a request key and bundle.
 */
package com.bellavia.ordering.ui.fragment.bag.rewards

import androidx.lifecycle.viewModelScope
import com.bellavia.GetRewardsFlowUseCase
import com.bellavia.RewardQuickAddState
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.BaseViewModel
import com.bellavia.RewardQuickAddItemListener
import android.os.Bundle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RewardQuickAddViewModel(
    val getRewardsFlowUseCase: GetRewardsFlowUseCase,
) : BaseViewModel() {

    val rewardsState = StateHolder(RewardQuickAddState(emptyList()))

    /**
     * A count of zero gives an empty suffix, while 3 gives " • 3": a leading space, a bullet and
     * the count, ready to append to a title.
     */
    val rewardsCount = rewardsState
        .map { it.rewardsCount }
        .distinctUntilChanged()
        .map { if (it == 0) "" else " \u2022 $it" }

    val rewardsLabel = rewardsState
        .map { it.rewardsLabel }
        .distinctUntilChanged()

    val onCloseListener: () -> Unit = {
        navController.popBackStack()
    }

    /** The reward rows' click listener (the quick-add button). */
    val rewardListItems = RewardQuickAddItemListener(this)

    /** A picked reward's result (request key, bundle); the sheet hands it to the bag and closes. */
    val rewardQuickAddEvent = MutableSharedFlow<Pair<String, Bundle>>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch {
            // Runs for the model's lifetime, and each emission replaces the whole rewards list.
            getRewardsFlowUseCase().collect { rewards ->
                rewardsState.value = rewardsState.value.copy(rewards = rewards)
            }
        }
    }
}
