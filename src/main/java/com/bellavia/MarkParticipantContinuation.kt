/*
 * Keeps the suspended state of OrderStatusResolver.resolve, including an order slot. On resume it
 * stores the whole Result, sets label's sign bit and calls resolve again with null arguments and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MarkParticipantContinuation(val owner: OrderStatusResolver, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var order: Order? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.resolve(null, null, this)
    }
}
