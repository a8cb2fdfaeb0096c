/*
 * Resume continuation for OrderRepository3.fetchOrderItems, holding the resumed value, a label and
 * an OrderItemsParams slot between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationRequest(
    val owner: OrderRepository3,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var params: OrderItemsParams? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Re-entry passes null as the first argument along with this continuation, so no fresh
        // argument is supplied on resume.
        return owner.fetchOrderItems(null, this)
    }
}
