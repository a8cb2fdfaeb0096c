/*
 * Continuation that resumes a suspended StateFlow2.emit call: it stores the result, sets the sign
 * bit of label and calls emit again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation34(
    val collector: StateFlow2,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var label: kotlin.Int = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
