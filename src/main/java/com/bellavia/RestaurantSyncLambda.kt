/*
 * Runs the sync step for an order-details view model. A precheck comes first: if the call fails,
 * nothing happens, and a redirect outcome sends a navigation event and stops. Otherwise a sync
 * request for requestId is submitted between two state updates. On success the items are reloaded
 * from the current count. On failure an error is reported.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsViewModel
import com.bellavia.AppError as ErrorResult
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope

class RestaurantSyncLambda(
    private val owner: OrderDetailsViewModel,
    private val requestId: String,
) : suspend (AppCoroutineScope) -> Unit {
    override suspend fun invoke(scope: AppCoroutineScope) {
        val viewModel = owner
        val precheck = viewModel.precheckUseCase.run(Unit)
        // Returning here or on a redirect skips both state updates that bracket the submission.
        if (precheck !is ApiSuccess<*>) return
        when (val outcome = precheck.data) {
            is PrecheckPassed -> Unit
            is PrecheckRedirect -> {
                viewModel.events.send(NavigationFactory.create(outcome.destination.path, ViewModelAction(viewModel, 14)))
                return
            }
        }
        viewModel.uiState.update(UpdateNameState(18))
        val result = viewModel.submitUseCase.run(SyncRequest(requestId, false))
        if (result is ApiSuccess<*>) {
            // The item count is read at the moment of success and passed to reloadItems.
            val i = viewModel.uiState.state.value.items.size
            viewModel.reloadItems(i, StoreOwnerProvider(viewModel, 11))
        }
        if (result is Failure) {
            val a = result.error
            // UnknownError failures show nothing. The entrée-limit code sends an event with the
            // server message and the order label, and any other error shows the error view.
            if (a !is UnknownError) {
                val b = a as? ErrorResult
                if (b?.errorCode == ErrorCode.ORDER_ENTREE_LIMITATION_EXCEEDED) {
                    val s = (a as ErrorResult).message ?: ""
                    viewModel.events.send(viewModel.buildErrorEvent(s, viewModel.uiState.state.value.order.label()))
                } else {
                    viewModel.setErrorVisible(true)
                }
            }
        }
        // Reached on success and on failure alike, so the bracketing update always follows the one
        // made before submitting.
        viewModel.uiState.update(UpdateNameState(19))
    }
}
