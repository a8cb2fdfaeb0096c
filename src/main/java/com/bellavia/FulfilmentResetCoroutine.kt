package com.bellavia

import kotlinx.coroutines.flow.collectLatest

class FulfilmentResetCoroutine(
    val groupOrderState: GroupOrderState,
    val kind: Int
) {
    // Kind 0 collects the store's flow; any other kind resets the fulfilment.
    suspend fun run() {
        when (kind) {
            // Collection lasts as long as the flow emits, so this call suspends until the flow
            // completes.
            0 -> groupOrderState.preferencesStore.observe(Unit).collectLatest(
                FlowValueHandler(groupOrderState, null, 25)
            )
            else -> {
                // The reset input is emitted only after orderDao, and navigation happens last,
                // once both emissions have returned.
                groupOrderState.orderDao.emit(Unit)
                groupOrderState.checkoutInputs.emit(CheckoutInput.RESET_FULFILMENT)
                TabNavigation.navigateToHome(groupOrderState)
            }
        }
    }
}
