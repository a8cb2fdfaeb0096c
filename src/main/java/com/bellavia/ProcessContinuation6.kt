/*
 * Continuation frame for repository.getOrderNumber. On resume it stores the Result object itself
 * rather than its value, sets the sign bit of label, calls getOrderNumber with itself as the
 * continuation, and returns what that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ProcessContinuation6(
    val repository: OrderRepository5,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return (repository::getOrderNumber as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
