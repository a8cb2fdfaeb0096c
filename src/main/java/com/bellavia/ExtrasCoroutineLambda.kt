/*
 * Runs one of several view-model coroutine jobs picked by caseIndex: cases 0 to 3 collect the
 * status, rewards, subscribe and unsubscribe flows, 4 unenrolls, and any other value enrolls. Both
 * request branches bracket the call with ui store updates that run whatever the response, then
 * show a toast, an error or a navigation depending on the result.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.UserType

class ExtrasCoroutineLambda(
    val caseIndex: Int,
    val viewModel: SubscriptionViewModel,
) : suspend (CoroutineScope2) -> Unit {
    override suspend fun invoke(scope: CoroutineScope2) {
        when (caseIndex) {
            0 -> {
                val loadStatus = viewModel.statusRepository.observeStatus()
                // collectLatest cancels the handling of a previous emission when a newer one
                // arrives.
                loadStatus.collectLatest(ViewModelFlowAction(viewModel, null, 11))
            }
            1 -> viewModel.rewardsValueUseCase.observe(Unit).collectLatest(SubscriptionFlowCollector(viewModel, null))
            2 -> viewModel.subscribeUseCase.observe(Unit).collectLatest(SubscriptionFlowCollector(1, viewModel, null))
            3 -> viewModel.unsubscribeUseCase.observe(Unit).collectLatest(SubscriptionFlowCollector(2, viewModel, null))
            4 -> {
                viewModel.uiStore.update(UiStateUpdate(13))
                val response = viewModel.unenrollUseCase.run()
                if (response is ApiSuccess<*>) {
                    showToast(viewModel, R.string.chipolte_u_toast_message_unenrolled)
                }
                // Cancellations are not reported to the user
                if (response is ApiError && response.error !is CancellationError) {
                    viewModel.showError(false)
                }
                viewModel.uiStore.update(UiStateUpdate(14))
            }
            else -> {
                viewModel.uiStore.update(UiStateUpdate(21))
                val response = viewModel.enrollmentUseCase.invoke(Unit)
                if (response is ApiSuccess<*>) {
                    // The cast throws if a success carries any other data type.
                    val result = response.data as EnrollmentResult
                    viewModel.uiStore.update(UiStateUpdate(22))
                    val enrollmentContext = viewModel.enrollmentContext
                    viewModel.uiStore.update(ResultStateUpdate(result, 7))
                    // A finished enrollment opens the enrollment screen as a NEW user only when
                    // the current page's action is SUBSCRIBE, and otherwise navigates to the
                    // subscription destination; an unfinished one always opens enrollment.
                    if (result.isComplete) {
                        // The cast throws if the store holds a state of another type.
                        val currentState = viewModel.uiStore.state.value as SubscriptionUiState
                        if (currentState.details.page().actionType() == ActionType.SUBSCRIBE) {
                            openEnrollment(viewModel, enrollmentContext, UserType.NEW)
                        } else {
                            viewModel.navigator().navigate(subscriptionDestination())
                        }
                    } else {
                        openEnrollment(viewModel, enrollmentContext, UserType.NEW)
                    }
                }
                // Cancellations are not reported to the user
                if (response is ApiError && response.error !is CancellationError) {
                    viewModel.showError(false)
                }
                // Runs after success, error and any other response alike, unless an earlier step
                // threw.
                viewModel.uiStore.update(UiStateUpdate(23))
                viewModel.uiStore.update(UiStateUpdate(24))
            }
        }
    }
}
