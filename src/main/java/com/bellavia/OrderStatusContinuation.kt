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
        // The sign bit tells loadRestaurant this continuation is resuming, so it keeps this state
        // and label.
        this.label = this.label or Int.MIN_VALUE
        return (viewModel::loadRestaurant as Function2<Int?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
