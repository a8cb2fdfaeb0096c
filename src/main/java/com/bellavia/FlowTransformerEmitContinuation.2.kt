@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowTransformerEmitContinuation(
    val owner: FlowTransformer,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var state: Int = 0

    /**
     * The sign bit set here tells emit it is resuming, with result holding the suspended call's
     * outcome.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
