package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The subscriptions screen's opt-in (kind 0): a switch turned on, or the join-rewards button,
 * subscribes [consent], with progress shown while the request runs.
 */
class ToggleConsentCoroutine(
    val viewModel: SubscriptionViewModel,
    val consent: ConsentType,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel._viewState.state
        store.update { it.withProgress(true) }
        viewModel.updateConsent(consent, true)
        store.update { it.withProgress(false) }
    }
}
