/*
 * Resumes Flow2.emit. invokeSuspend keeps the resumed value in result, then calls emit again with
 * a null value and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation11(
    @JvmField val owner: Flow2,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var result: Any? = null
    @JvmField var stateFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits; for example, 3
        // becomes 0x80000003.
        stateFlags = stateFlags or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
