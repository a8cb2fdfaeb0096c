/*
 * Runs one of three view-model jobs chosen by ordinal: observing tabs, checking reorder
 * eligibility, or refreshing content.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

public class ViewModelCoroutine(
    private val ordinal: Int,
    private val viewModel: BottomNavViewModel
) {
    suspend fun invokeSuspend() {
        when (ordinal) {
            0 -> {
                // Uses collectLatest, so a new emission cancels the handler still running for the
                // previous one.
                viewModel.tabRepository.observe(Unit).collectLatest(DispatchingSuspendLambda(viewModel,
                        null, 18
                    ))
            }
            1 -> {
                // An eligible result launches follow-up work for that order id in viewModelScope
                // and dispatches an event. An ineligible result does nothing.
                when (val reorderCheckResult = viewModel.reorderUseCase.execute(true)) {
                    is EligibleResult -> {
                        val order = reorderCheckResult.orderId
                        viewModel.viewModelScope.launch(block = MultiSuspendLambda2(viewModel, order,
                                null, 5))
                        EventBus.dispatch(viewModel, IndexedFunction1(17))
                    }
                    is IneligibleResult -> {}
                }
            }
            else -> {
                val contentState = viewModel.contentState
                // The compare-and-set loop retries until no concurrent update slips in, so other
                // fields written meanwhile aren't lost. The flag stays set across both emits and
                // the active-order fetch.
                while (true) {
                    val value = contentState.value
                    if (contentState.compareAndSet(value, value.copy(isLoading = true))) break
                }

                viewModel.sessionRepository.emit(0.0)
                viewModel.userRepository.emit(0.0)

                BottomNavViewModel.fetchActiveOrder(viewModel)

                while (true) {
                    val value = contentState.value
                    if (contentState.compareAndSet(value, value.copy(isLoading = false))) break
                }

                BottomNavViewModel.checkOrderRated(viewModel)
            }
        }
    }
}
