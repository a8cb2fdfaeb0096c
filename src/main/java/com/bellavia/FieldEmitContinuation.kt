/*
 * Resumes SelectedFieldEmitter.emit: invokeSuspend saves the result, sets label's top bit while
 * keeping its low bits (0 becomes Int.MIN_VALUE), and calls emit again with a null value and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FieldEmitContinuation(
    val owner: SelectedFieldEmitter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0
    override fun invokeSuspend(r: Result<Any?>): Any? {
        result = r
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
