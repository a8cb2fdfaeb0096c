/*
 * Removes a named reward through the view model's remove-reward use case, marking its shared state
 * as loading first. Loading is cleared only on ApiSuccess; an ApiError whose error is not
 * UnknownError is reported through handleResult(false).
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.core.logevent.LogEvent

class ClearRewardCoroutine(
    private val rewardsViewModel: RewardsExchangeViewModel2,
    private val rewardName: String
) {
    suspend operator fun invoke(scope: CoroutineScope2) {
        val currentState = rewardsViewModel.state

        currentState.value = currentState.value.withLoading(true)

        val result = rewardsViewModel.removeRewardUseCase.removeReward(rewardName)
        if(result is ApiSuccess<*>) {
            LogEvent.d(message = "Success, reward $rewardName was removed.", logDestination = LogDestination.CONSOLE)
            currentState.value = currentState.value.withLoading(false)
        }
        if(result is ApiError) {
            if(result.error !is UnknownError) {
                rewardsViewModel.handleResult(false)
            }
        }
    }
}
