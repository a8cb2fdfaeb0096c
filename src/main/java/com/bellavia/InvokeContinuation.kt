@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class InvokeContinuation(
    val owner: ParticipantOrderClosureViewModel,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // A marked frame has already started handleOrderResult, whose own state machine does not
        // take this frame back: what it resumes this frame with is its answer, handed on.
        if ((label and Int.MIN_VALUE) != 0) return result.getOrThrow()
        // The sign bit marks that the frame has started handleOrderResult.
        label = label or Int.MIN_VALUE
        return (owner::handleOrderResult as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
