/*
 * Resumption record for StateProjector.emit: each resume saves the Result, sets the sign bit of
 * label, then calls emit with null and itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateProjectorContinuation(
    val stateProjector: StateProjector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return stateProjector.emit(null, this)
    }
}
