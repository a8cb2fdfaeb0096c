package com.bellavia

import kotlinx.coroutines.flow.collectLatest

/**
 * MinVersionObserver's onPause job: the steps the older MainViewModel ran in onCreate, with this
 * view model's dependencies (the current order fetched again, the group-order participant flow,
 * the fulfilment reset).
 */
class PauseCoroutine(private val viewModel: MinVersionObserver) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        // Forces a fresh fetch of the current order (a participant's by its group order id).
        viewModel.navigator.refreshOrderDetails()

        // collectLatest suspends until the flow completes, so the reset below runs only after
        // that, as in the older onCreate.
        viewModel.resources.get().collectLatest { }

        viewModel.dispatcher(CheckoutInput.RESET_FULFILMENT)
    }
}
