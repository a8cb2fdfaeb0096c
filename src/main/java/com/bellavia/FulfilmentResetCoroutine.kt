package com.bellavia

import com.bellavia.MenuFilterViewModel
import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FulfilmentResetCoroutine(
    val groupOrderState: MenuFilterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    // Kind 0 collects the store's flow; any other kind resets the fulfilment.
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Collection lasts as long as the flow emits, so this call suspends until the flow
            // completes.
            0 -> groupOrderState.repository.observe(Unit).collectLatest { result ->
                // The current order (ApiSuccess(Pair(order, isParticipant))) fills the welcome
                // state; a failure leaves the state as it is.
                if (result is ApiSuccess<*>) {
                    val order = (result.data as? Pair<*, *>)?.first as? Order
                    groupOrderState.stateFlow.setValue(ParticipantWelcomeState(order))
                }
            }
            else -> {
                // The reset input is emitted only after leaving the group order, and navigation
                // happens last, once both calls have returned.
                groupOrderState.navigator.execute(Unit)
                groupOrderState.stateStore.execute(CheckoutInput.RESET_FULFILMENT)
                TabNavigation.navigateToHome(groupOrderState)
            }
        }
    }
}
