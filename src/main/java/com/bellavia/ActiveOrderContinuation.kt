/*
 * Keeps the suspended state of OrderFetcher.getOrderStates between resumptions: the fields hold
 * its loop locals (orders, iterator, index, count) and label marks its resume point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.common.ActiveOrderResponse
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActiveOrderContinuation(
    private val owner: OrderFetcher,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var state: OrderFetchState? = null
    var orders: List<*>? = null
    var results: List<*>? = null
    var iterator: Iterator<*>? = null
    var currentOrder: ActiveOrderResponse? = null
    var index: Int = 0
    var count: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label, then re-enters getOrderStates with this object in place of
        // the first argument.
        label = label or Int.MIN_VALUE
        return owner.getOrderStates(null, this)
    }
}
