/*
 * Holds the resume state and last result for StateProjector.emit.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation87(
    val owner: StateProjector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var state: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the low bits, so a state of 1 becomes Int.MIN_VALUE + 1.
        state = state or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
