/*
 * Collects the flow into an AddPaymentLambda built from the fragment and mode; collectLatest
 * cancels an unfinished handler once a newer value arrives.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.Flow

public class AddPaymentLoader(
    private val flow: Flow<Any?>,
    private val fragment: AddPaymentFragment,
    private val mode: Int
) {
    public suspend fun run() {
        flow.collectLatest(AddPaymentLambda(null, fragment, mode) as suspend (Any?) -> Unit)
    }
}
