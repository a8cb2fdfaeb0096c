/*
 * Continuation for StateProjector.emit: on resumption it stores the unwrapped value and calls emit
 * again with a null first argument.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation13(
    val owner: StateProjector,
    completion: Continuation<Any?>,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(input: Result<Any?>): Any? { this.result = input.value; this.labelBits = this.labelBits or Int.MIN_VALUE; return owner.emit(null, this) }
}
