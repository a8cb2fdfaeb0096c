/*
 * Holds the paused state of a suspended MappingCollector.emit call; each resume stores the result,
 * sets the label's sign bit and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [MappingCollector.emit]. */
class FlowEmitContinuation18(val owner: MappingCollector, continuation: Continuation<Any?>) :
    ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
