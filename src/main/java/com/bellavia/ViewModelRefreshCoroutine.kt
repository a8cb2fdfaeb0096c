/*
 * Runs one of three view model jobs chosen by flowIndex: 0 sends a success or failure event based
 * on a flag, 1 syncs orders, and any other index waits three seconds and then signals the
 * throttle.
 */
package com.bellavia

import com.bellavia.UiEventSuccess
import com.bellavia.UiEventFailure
import kotlinx.coroutines.delay

class ViewModelRefreshCoroutine(
    private val viewModel: MinVersionObserver,
    private val flowIndex: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        if (flowIndex == 0) {
            val rwgState = viewModel.flags.invoke(Unit)
            // A failed result counts as disabled and sends UiEventFailure.
            val isEnabled = ResponseUtils.getOrDefault(rwgState, false)
            if (isEnabled) {
                viewModel.eventQueue.send(UiEventSuccess())
            } else {
                viewModel.eventQueue
                    .send(UiEventFailure(errorMessage = null, reason = null))
            }
        } else if (flowIndex == 1) {
            // The second argument is set to true before syncOrders and back to false afterwards;
            // if syncOrders throws, it stays true.
            viewModel.state.value = MainState.copy(viewModel.state.value, true, false, 2)
            viewModel.navigator.syncOrders()
            viewModel.state.value = MainState.copy(viewModel.state.value, false, false, 2)
        } else {
            delay(3000L)
            viewModel.throttle.send(Unit)
        }
    }
}
