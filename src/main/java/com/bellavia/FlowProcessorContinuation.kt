@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library.
class FlowProcessorContinuation(val processor: SelectedFieldEmitter, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells emit this is a resumption, not a fresh call.
        label = label or Int.MIN_VALUE
        // The emitted value is passed as null because emit restores its progress from this
        // continuation.
        return processor.emit(null, this)
    }
}
