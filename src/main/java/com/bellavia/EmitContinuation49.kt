package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of owner.emit; the high bit set on label tells emit it is resuming,
 * not starting fresh.
 */
class EmitContinuation49(
    val owner: FlowTransformer,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
