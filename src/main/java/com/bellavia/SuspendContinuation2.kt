/*
 * Continuation used by SuspendCallback: each resume stores the result, sets the sign bit of label,
 * and re-enters SuspendCallback.invokeSuspending with this object.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation2(val callback: SuspendCallback, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var state: NoOpCallback2? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return SuspendCallback.invokeSuspending(callback, this)
    }
}
