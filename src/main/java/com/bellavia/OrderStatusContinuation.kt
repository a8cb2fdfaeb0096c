@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [ArrivalViewModel.loadRestaurant].
 */
class OrderStatusContinuation(
    val viewModel: ArrivalViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // A marked frame has already started loadRestaurant, whose own state machine does not
        // take this frame back: what it resumes this frame with is its answer, handed on.
        if ((this.label and Int.MIN_VALUE) != 0) return result.getOrThrow()
        // The sign bit marks that the frame has started loadRestaurant.
        this.label = this.label or Int.MIN_VALUE
        return (viewModel::loadRestaurant as Function2<Int?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
