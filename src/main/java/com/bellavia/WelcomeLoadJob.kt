package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.participant.welcome.ParticipantWelcomeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * ParticipantWelcomeViewModel's load job: fills the welcome state from the current order, as
 * FulfilmentResetCoroutine kind 0 does for MenuFilterViewModel. A failure leaves the state as it is.
 */
class WelcomeLoadJob(
    private val viewModel: ParticipantWelcomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.currentOrderFlowUseCase.observe(Unit).collectLatest { result ->
            // The current order (ApiSuccess(Pair(order, isParticipant))) fills the welcome state.
            if (result is ApiSuccess<*>) {
                val order = (result.data as? Pair<*, *>)?.first as? Order
                viewModel.welcomeState.setValue(ParticipantWelcomeState(order))
            }
        }
    }
}
