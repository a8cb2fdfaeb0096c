/*
 * Holds suspended state for OrderHistoryViewModel.fetchMenu; invokeSuspend keeps the Result's
 * unwrapped value, sets the top bit of state and calls fetchMenu again with a null first argument
 * and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderHistoryContinuation4(
    val fragment: OrderHistoryViewModel,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        state = state or Int.MIN_VALUE
        return fragment.fetchMenu(null, this)
    }
}
