/*
 * Sets the first and second active orders in the view model's HomeUiState. A boolean result from
 * geocoder and the current progress flag decide whether to clear both orders or to request order
 * states from rewardsRepository. A successful request fills the two orders, ends the first-load
 * phase, posts the list, and then handles each view id from userRepository. A failed request
 * clears the orders unless the error is a cancellation.
 */
package com.bellavia

import com.bellavia.domain.model.order.OrderState
import kotlinx.coroutines.CoroutineScope
import com.bellavia.ResponseUtils
import com.bellavia.HomeUiState

/**
 * Loads the order states into the fulfilment UI state.
 */
class OrderStateRefreshLambda(
    private val viewModel: FulfilmentViewModel2,
    private val orderId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val withDefaultOrderType = viewModel.uiState
        // A failed geocoder result falls back to false, so it clears the orders just as an
        // explicit false does.
        val isOrderStateLoaded =
            ResponseUtils.getOrDefault(viewModel.geocoder.execute(Unit) as ApiResult<*>, false) as Boolean
        val isRefreshing = (withDefaultOrderType.value as HomeUiState).progress
        when {
            !isOrderStateLoaded || isRefreshing -> {
                withDefaultOrderType.value = (withDefaultOrderType.value as HomeUiState)
                    .copy(firstActiveOrder = null, secondActiveOrder = null)
            }
            else -> {
                // The flag is true when an orderId is given or on the first load. With a null
                // orderId after a successful load, it is false.
                val request = OrderState4(orderId != null || viewModel.isFirstLoad, orderId)
                when (val result = viewModel.rewardsRepository.execute(request) as ApiResult<*>) {
                    is Failure -> {
                        // A cancellation leaves the orders already shown unchanged.
                        if (result.error !is CancellationError) {
                            withDefaultOrderType.value = (withDefaultOrderType.value as HomeUiState)
                                .copy(firstActiveOrder = null, secondActiveOrder = null)
                        }
                    }
                    is ApiSuccess<*> -> {
                        val orderStates = result.data as List<*>?
                        withDefaultOrderType.value = (withDefaultOrderType.value as HomeUiState).copy(
                            firstActiveOrder = if (orderStates != null) {
                                // A one-element list sets firstActiveOrder to that state. Because
                                // getOrNull(1) finds nothing, secondActiveOrder becomes null. An
                                // empty or null list clears both.
                                orderStates.firstOrNull() as OrderState?
                            } else {
                                null
                            },
                            secondActiveOrder = if (orderStates != null) {
                                orderStates.getOrNull(1) as OrderState?
                            } else {
                                null
                            }
                        )
                        // Only a success clears the flag, so after a failure the next null-orderId
                        // request still sends true.
                        viewModel.isFirstLoad = false
                        viewModel.errorSignal.post(orderStates)
                        // A failed or null result ends the call here. The UI state and the posted
                        // list have already been updated.
                        val viewIds = ResponseUtils.getOrNull(
                            viewModel.userRepository.execute(Unit) as ApiResult<*>
                        ) as List<*>? ?: return
                        // Each id goes to permissionChecker before it is posted to loadingSignal.
                        for (viewId in viewIds) {
                            viewModel.permissionChecker.execute(viewId as String)
                            viewModel.loadingSignal.post(viewId)
                        }
                    }
                }
            }
        }
    }
}
