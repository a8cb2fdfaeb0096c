/*
 * Holds the saved locals and state label of AddMealInteractor.loadOrder while it is suspended. On
 * resumption, invokeSuspend stores the result and re-enters loadOrder with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderContinuation(val owner: AddMealInteractor, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var order: Order? = null
    var orderId: String? = null
    var label: Int = 0
    var result: Any? = null
    var pageIndex: Int = 0
    var retryCount: Int = 0
    var attemptCount: Int = 0
    var totalCount: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit, so label 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.loadOrder(null, this)
    }
}
