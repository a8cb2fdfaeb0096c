/*
 * Runs as a suspend block that ignores the scope it is given and drives a rewards view model. The
 * run method sets the loading flag, applies the reward code, reports the outcome, and then clears
 * the flag. The runAlternate method reads the first value from the account store to choose between
 * a dialog and reward selection.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.R
import com.bellavia.UnknownErrorState
import kotlinx.coroutines.flow.first

/**
 * Kind 0 applies the reward to the current order; any other kind either shows the
 * group-order participant dialog or selects the reward.
 */
class RewardGroupOrderCoroutine(
    val viewModel: RewardsViewModel4,
    val request: RewardItemList,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> run()
            else -> runAlternate()
        }
    }

    private suspend fun run() {
        val vm = viewModel
        val stateFlow = vm.uiState
        // Retries compareAndSet until no concurrent update intervenes, so isLoading changes
        // without losing other fields updated meanwhile. The cast assumes the state is always
        // RewardsUiState.
        while (true) {
            val current = stateFlow.value as RewardsUiState
            if (stateFlow.compareAndSet(current, current.copy(isLoading = true))) break
        }
        val result = vm.repository.applyPromoCode(request.code, true)
        // On success, the reward name fills the snackbar text, the usage is tracked, and
        // navigation to orders follows.
        if (result is ApiSuccess<*>) {
            vm.showMessageSnackBar(R.string.we_have_added_the_reward, null, listOf(request.name))
            vm.achievementManager.track(RewardUsedForPurchaseEvent(request.name))
            vm.navigateToOrders()
        }
        // Errors whose cause is UnknownErrorState show no generic error, though the loading flag is
        // still cleared below.
        if (result is Failure && result.error !is UnknownErrorState) {
            vm.showGenericError(false)
        }
        // Runs after both success and failure, so the loading flag clears however the call ended,
        // unless an earlier step throws.
        while (true) {
            val current = stateFlow.value as RewardsUiState
            if (stateFlow.compareAndSet(current, current.copy(isLoading = false))) break
        }
    }

    private suspend fun runAlternate() {
        val vm = viewModel
        // Only an exact true shows the dialog; false or null selects the reward instead.
        if (vm.accountStore.get().first() == true) {
            vm.dialogEvents.send(
                DialogState(
                    positiveButton = StringResourceHolder(R.string.hold_up),
                    message = StringResourceHolder(R.string.rewards_group_order_participant_dialog_message),
                    negativeButton = StringResourceHolder(R.string.close)
                )
            )
        } else {
            vm.onRewardSelected(request)
        }
    }
}
