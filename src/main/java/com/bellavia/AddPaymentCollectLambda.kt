package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects one of AddPaymentFragment's view model flows while the fragment is at least in state.
 * kind 0: buttonState (tokenizing) sets the loading flag; 1: errorState (the one-time flag) shows the
 * screen's title; 2: contentState (the provider session) loads the session into the web view.
 * Each value is handed to AddPaymentLambda's matching case.
 */
class AddPaymentCollectLambda(
    val fragment: AddPaymentFragment,
    val state: LifecycleState,
    val flow: Flow<*>,
    completion: Continuation<*>?,
    val host: AddPaymentFragment,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(state) {
            flow.collect { value ->
                when (kind) {
                    0 -> runCase(0, value)
                    1 -> runCase(2, if (value as Boolean) R.string.add_one_time_payment else R.string.add_credit_card)
                    else -> runCase(1, value)
                }
            }
        }
    }

    private suspend fun runCase(lambdaKind: Int, value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            AddPaymentLambda(null, host, lambdaKind).invoke(value, continuation)
        }
    }
}
