package com.bellavia

class ViewModelRefreshCoroutine(
    private val viewModel: MinVersionObserver,
    private val flowIndex: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        // flowIndex picks the job: 0 reports the flag result, 1 syncs orders, anything else waits
        // then sets throttle.
        if (flowIndex == 0) {
            val rwgState = viewModel.flags.emit(Unit)
            // A failed result counts as disabled and sends Error.
            val isEnabled = rwgState.getOrDefault(false)
            if (isEnabled) {
                viewModel.getEventQueue().send(Success())
            } else {
                viewModel.getEventQueue()
                    .send(Error(errorMessage = null, reason = null))
            }
        } else if (flowIndex == 1) {
            viewModel.state.value = viewModel.state.value.copy(isLoading = true)
            viewModel.navigator.syncOrders()
            // Not reached if syncOrders throws, leaving isLoading true.
            viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        } else {
            // Waits 3 seconds before setting throttle.
            delay(3000L)
            viewModel.throttle.send(Unit)
        }
    }
}
