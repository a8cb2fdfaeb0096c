/*
 * Resumes a suspended emit on a SelectedFieldEmitter. When the awaited call finishes,
 * invokeSuspend stores the outcome in result, sets label's sign bit to mark a resumption, and
 * calls flowCollector.emit again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation2(val flowCollector: SelectedFieldEmitter, continuation: Continuation<Any?>) :
    ContinuationImpl(continuation) {
    var label = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return flowCollector.emit(null, this)
    }
}
