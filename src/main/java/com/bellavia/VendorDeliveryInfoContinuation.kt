/*
 * Suspension frame for ArrivalViewModel.loadVendorDeliveryInfo: it stores the resumed result and
 * marks label as resuming. Then it calls the method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class VendorDeliveryInfoContinuation(
    val viewModel: ArrivalViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The method reference is cast to a two-argument function so it can be invoked with a null
        // first argument and this frame as the continuation.
        return (viewModel::loadVendorDeliveryInfo as Function2<String?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
