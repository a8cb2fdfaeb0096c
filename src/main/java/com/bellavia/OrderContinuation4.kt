/*
 * Keeps submitOrder's state across a suspension: the order, the latest result and a flags word. On
 * resume it stores the result, sets the sign bit of flags, and calls submitOrder again with null
 * and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderContinuation4(
    val owner: OrderSubmitter,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var order: Order? = null
    var result: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return owner.submitOrder(null, this)
    }
}
