/*
 * The fields keep resolveDelivery's locals, such as the request, order, fulfilment, two results
 * and counters, across suspensions. invokeSuspend stores the result, sets the top bit of
 * resultState and re-enters resolveDelivery with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [SubmitOrderUseCase2.resolveDelivery]. */
class ResolveDeliveryContinuation(
    val owner: SubmitOrderUseCase2,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var flag: Boolean = false
    var attempt: Int = 0
    var firstResult: ApiResult<*>? = null
    var request: DeliveryRequest? = null
    var order: Order? = null
    var fulfilment: Fulfilment? = null
    var retryCount: Int = 0
    var secondResult: ApiResult<*>? = null
    var stepIndex: Int = 0
    var result: Any? = null
    var resultState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only resultState gets the top bit; attempt, retryCount and stepIndex keep their values.
        resultState = resultState or Int.MIN_VALUE
        return owner.resolveDelivery(null, this)
    }
}
