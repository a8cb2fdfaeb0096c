/*
 * Continuation that resumes StateFieldEmitter.emit after it has suspended.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateFieldEmitContinuation(
    private val owner: StateFieldEmitter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    private var result: Any? = null

    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label before emit is re-entered with a null first argument and this
        // continuation.
        this.label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
