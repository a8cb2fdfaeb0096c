@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    val flow: StateSelectingFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    // Holds the raw resumption value that emit reads back.
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this continuation as resumed, so emit can tell a resume apart
        // from a fresh call.
        label = label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
