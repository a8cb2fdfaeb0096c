/*
 * Adds a reward by the promo code held in the state. loadRewardDetails fetches the reward for that
 * code and then takes one path: it shows a promo dialog, stores the reward details, or marks an
 * order reward as selected and calls addReward. addReward submits the code; on success it either
 * launches AddRewardSuccessTask when fromOrder is set, or shows a snackbar. In both methods, a
 * failure that is not an ErrorCause goes to handleError. Each method marks a started state before
 * its call and a finished state after it, whether the result was success or failure.
 */
package com.bellavia.ordering.ui.fragment.rewardswallet.addreward

import com.bellavia.AddPromotionToOrderUseCase
import com.bellavia.AddRewardDetails
import com.bellavia.AddRewardSuccessTask
import com.bellavia.AddRewardsState
import com.bellavia.AddRewardsUpdates
import com.bellavia.AddRewardsUseCase
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.DialogState
import com.bellavia.ErrorCause
import com.bellavia.ErrorResult
import com.bellavia.Failure
import com.bellavia.GetRewardDetailsUseCase
import com.bellavia.MenuUnavailableReason
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.StateHolder
import com.bellavia.UnknownFailure
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

class AddRewardsViewModel(
    val fromOrder: Boolean,
    val addRewardsUseCase: AddRewardsUseCase,
    val getRewardDetailsUseCase: GetRewardDetailsUseCase,
    val addPromotionToOrderUseCase: AddPromotionToOrderUseCase,
    analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * The promo code starts out empty, and both suspend methods send whatever code the current
     * state holds, so it must be set before either is called.
     */
    val uiState = StateHolder(AddRewardsState(false, false, "", null))

    val titleState = uiState.map(AddRewardsUpdates.title).distinctUntilChanged()
    val buttonState = uiState.map(AddRewardsUpdates.buttons).distinctUntilChanged()
    val loadingState = uiState.map(AddRewardsUpdates.loading).distinctUntilChanged()

    suspend fun addReward() {
        // The started update runs before the state is read, so the code sent is the one current
        // after that update.
        uiState.update(AddRewardsUpdates.addRewardStarted)
        val state = uiState.current()
        val result = addRewardsUseCase.execute(state.promoCode)
        // For example, with fromOrder true a success launches AddRewardSuccessTask in a new
        // coroutine and does not wait for it; with fromOrder false it shows a snackbar through the
        // nav controller.
        if (result is ResultSuccess) {
            if (fromOrder) this.viewModelScope.launch(block = AddRewardSuccessTask(this, null))
            else getNavController().showDetailedSnackBar()
        }
        if (result is ResultFailure) {
            val failure = result.failure
            // An ErrorCause failure skips handleError entirely, and only the finished update below
            // changes the state.
            if (failure !is ErrorCause) handleError(failure)
        }
        uiState.update(AddRewardsUpdates.addRewardFinished)
    }


    suspend fun loadRewardDetails() {
        uiState.update(AddRewardsUpdates.detailsLoadingStarted)
        val state = uiState.current()
        val result = getRewardDetailsUseCase.execute(state.promoCode)
        if (result is ResultSuccess) {
            val reward = result.value as Reward
            // The order of checks matters: a reward with showPromoDialog set only shows the
            // dialog, even if it is an order reward. For an order reward, the nested addReward
            // runs its own started and finished updates before detailsLoadingFinished is applied.
            when {
                reward.showPromoDialog -> dialogEvents.send(DialogState(title = StringResourceHolder(R.string.add_reward_promo_dialog_title), positiveButton = StringResourceHolder(R.string.okay)))
                !reward.isOrderReward -> uiState.update(AddRewardDetails(reward, 2))
                else -> { uiState.update(AddRewardsUpdates.orderRewardSelected); addReward() }
            }
        }
        if (result is ResultFailure) {
            val failure = result.failure
            if (failure !is ErrorCause) handleError(failure)
        }
        uiState.update(AddRewardsUpdates.detailsLoadingFinished)
    }

    /**
     * Only an ErrorResult whose reason is INVALID_PROMO_CODE, or an UnknownFailure, updates the
     * state. Any other failure, including an ErrorResult with a different reason, falls through to
     * showGenericError.
     */
    fun handleError(failure: Failure) {
        when {
            failure is ErrorResult && failure.reason == MenuUnavailableReason.INVALID_PROMO_CODE -> uiState.update(AddRewardsUpdates.invalidPromoCode)
            failure is UnknownFailure -> uiState.update(AddRewardsUpdates.unknownFailure)
            else -> showGenericError(false)
        }
    }
}
