@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation35(
    val collector: FlowTransformer,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion) {
    var label = 0


    var lastResult: Result<Any?> = Result.success(null)

    // Flags the resumed state before re-entering emit
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        // Setting the sign bit marks the continuation as resumed, so emit takes the resume path
        // instead of starting over.
        label = label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }

}
