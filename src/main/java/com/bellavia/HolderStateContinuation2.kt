/*
 * Re-enters StateFieldEmitter.emit with null and this same frame and returns whatever emit
 * returns, so label and result carry over from the suspended call into the resumed one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HolderStateContinuation2(
    val owner: StateFieldEmitter, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the owner's state machine as being resumed
        label = label or Integer.MIN_VALUE
        return owner.emit(null, this as Continuation<Unit>)
    }
}
