/*
 * Resumes a suspended emit on a MappingCollector. On resumption, invokeSuspend stores the outcome
 * in result, sets label's sign bit so emit can tell a resumption from a fresh call, and calls
 * collector.emit again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowMapContinuation(val collector: MappingCollector, continuation: Continuation<Any?>) :
    ContinuationImpl(continuation) {
    var label = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
