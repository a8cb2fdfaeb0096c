/*
 * Keeps the resume state for StateFieldEmitter.emit. On resume it stores the result and sets the
 * sign bit of label, then calls emit again with null, so emit continues from the stored label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    val owner: StateFieldEmitter<*>, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var value: Result<Any?> = Result.success(null)

    var label = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.value = value
        label = label or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
