/*
 * Re-enters StateFieldEmitter.emit when resumed: the delivered value goes into result, label gains
 * its sign bit to mark a resumption, and emit is called with a null first argument and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [StateFieldEmitter.emit].
 */
class EmitContinuation84(
    val owner: com.bellavia.StateFieldEmitter,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
