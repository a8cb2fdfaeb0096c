@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateFieldEmitContinuation(
    val owner: StateFieldEmitter,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var state: Int = 0

    /**
     * Marking state with the sign bit lets emit tell a resumption apart from a first call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
