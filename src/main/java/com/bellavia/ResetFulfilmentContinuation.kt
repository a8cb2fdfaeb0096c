/*
 * A continuation that resumes FulfilmentViewModel2.resetFulfilment. It stores the resume result
 * and sets label's sign bit, then calls resetFulfilment again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResetFulfilmentContinuation(
    private val owner: FulfilmentViewModel2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The bound suspend reference is cast to Function1 so it can be called directly with this
        // continuation.
        return (owner::resetFulfilment as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
