/*
 * Holds the result and state label of a suspended emit call, and re-enters emit with itself as
 * continuation when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes StateSelectingFlow.emit after a suspension
class CollectorContinuation(
    val collector: StateSelectingFlow,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit of label while keeping its lower bits.
        label = label or 0x80000000.toInt()
        return collector.emit(null, this)
    }

}
