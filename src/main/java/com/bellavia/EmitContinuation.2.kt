package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds state that emit keeps across a suspension and uses again when resumed.
 */
class EmitContinuation(
    val flow: FlowEmitter,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    var spilledValue: Any? = null
    var spilledCollector: FlowCollector<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the resumed call for the emit state machine
        label = label or Int.MIN_VALUE
        // Re-enters emit with a null value; emit is expected to restore the saved state from this
        // continuation.
        return flow.emit(null, this)
    }
}
