/*
 * Kind 1 runs a fresh kind 0 instance through repeatOnLifecycle at RESUMED, so the fragment
 * collects its view model's cardsFlow only while resumed and restarts collection on each resume.
 * Kind 0 collects with collectLatest, which cancels a still-running PaymentCardsSuspendLambda call
 * when a newer value arrives.
 */
package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.wallet.paymentcards.PaymentCardsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PaymentCardsCoroutine(
    val kind: Int,
    val fragment: PaymentCardsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val cardsState = fragment.viewModel.cardsFlow
                cardsState.collectLatest(PaymentCardsSuspendLambda(fragment, null) as suspend (Any?) -> Unit)
            }
            else -> {
                fragment.repeatOnLifecycle(LifecycleState.RESUMED, PaymentCardsCoroutine(0, fragment))
            }
        }
    }
}
