/*
 * Holds the suspended state of AddMealUseCase.execute: label records the next resume point, and
 * the nullable fields keep the params, order, meal, API results and counters across suspensions.
 * On resume, invokeSuspend stores the delivered value and sets label's sign bit so execute can
 * tell a resumption from a fresh call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import com.bellavia.data.network.model.order.common.AddToOrderResponse
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AddMealInternalContinuation(
    val owner: AddMealUseCase,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var label = 0
    var target: AddMealParams? = null
    var order: Order? = null
    var orderId: String? = null
    var meal: Meal? = null
    var pendingState: ApiResult<Order?>? = null
    var addResponse: AddToOrderResponse? = null
    var updatedOrder: Order? = null
    var stepA = 0
    var stepB = 0
    var stepC = 0
    var stepD = 0
    var retryCount = 0
    var attempt = 0
    var version = 0

    var resultField: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultField = result.value
        this.label = this.label or Int.MIN_VALUE
        // execute is re-entered with the saved target, so target must be set before the first
        // suspension or the !! throws.
        return (owner::execute as Function2<AddMealParams, Continuation<Any?>, Any?>).invoke(target!!, this)
    }
}
