package com.bellavia

import kotlinx.coroutines.CoroutineScope
import com.bellavia.ordering.R
import com.bellavia.UnknownErrorState

/**
 * RewardsViewModel4's claim of a reward by its code (the offer-code API), as the offer code screen
 * adds one: loading while it runs; on success a snackbar and the rewards loaded again; a failure
 * other than UnknownErrorState shows the generic error.
 */
class RewardClaimCoroutine(val viewModel: RewardsViewModel4, val code: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val stateFlow = vm.uiState
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(current, current.copy(isLoading = true))) break
        }
        val result = vm.offerRepository.addOfferCode(code)
        if (result is ApiSuccess<*>) {
            vm.showStandardSnackBar(R.string.offer_code_added)
            vm.refresh()
        }
        if (result is Failure && result.error !is UnknownErrorState) {
            vm.showGenericError(false)
        }
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(current, current.copy(isLoading = false))) break
        }
    }
}
