/*
 * Saves the state of AddItemToOrderUseCase.execute while it is suspended. The cart, order result,
 * order and integer counters are kept here so that they survive across suspension points, and
 * label records where execution stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderContinuation5(
    val useCase: AddItemToOrderUseCase,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var cart: OrderCart? = null
    var orderResult: OrderResult? = null
    var order: Order? = null
    var index: Int = 0
    var count: Int = 0
    var position: Int = 0
    var step: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspending call that it is being resumed.
        label = label or Int.MIN_VALUE
        // Re-enters execute with a null first argument and this object, so the saved fields and
        // label travel with the call.
        return useCase.execute(null, this)
    }
}
