/*
 * Collects a flow for a PaymentCardsFragment and hands each value to a PaymentCardsSuspendLambda
 * built with kind plus one.
 */
package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ordering.ui.fragment.wallet.paymentcards.PaymentCardsFragment

class PaymentCardsCollectLambda(val flow: Flow<Any?>, val fragment: PaymentCardsFragment, val kind: Int) {

    suspend fun invokeSuspend() {
        // With collectLatest, a new emission cancels the handler still running for the previous
        // one.
        flow.collectLatest(PaymentCardsSuspendLambda(kind + 1, fragment, null) as suspend (Any?) -> Unit)
    }

}
