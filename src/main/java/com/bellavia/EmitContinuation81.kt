/*
 * Continuation for StateSelectingFlow.emit. Resuming saves the result, sets the sign bit of label
 * and re-enters emit with itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation81(@JvmField val emitter: StateSelectingFlow<Any?>, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return emitter.emit(null, this)
    }
}
