/*
 * Suspension frame for StateProjector.emit: it keeps the resumed value in result, flags re-entry
 * through label, and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowCollectorContinuation(
    val collector: StateProjector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells emit that this frame is resuming a suspended call rather than
        // starting a new one.
        label = label or Int.MIN_VALUE
        return collector.emit(null as Any?, this)
    }
}
