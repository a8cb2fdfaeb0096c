/*
 * Resumes checkAvailability: the delivered value is kept in result, label's sign bit is set to
 * mark a resumption, and checkAvailability is called again with a null argument and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [OrderHistoryViewModel.checkAvailability].
 */
class OrderHistoryContinuation5(
    val owner: OrderHistoryViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.checkAvailability(null, this)
    }
}
