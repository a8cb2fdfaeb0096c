/*
 * Carries processOrder's state across suspension points: the saved order, string and int values,
 * the last resume result and the label of the next step. The suppression gives access to internal
 * members such as ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderSuspendImpl(
    @JvmField val owner: OrderRepository8,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField
    var savedOrder: Order? = null

    @JvmField
    var savedString: String? = null

    @JvmField
    var savedInt: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the continuation as resumed before re-entering the suspend function
        label = label or Int.MIN_VALUE
        // The null arguments are not used on resumption; processOrder reads its values back from
        // the saved fields of this object.
        return owner.processOrder(null, null, this)
    }
}
