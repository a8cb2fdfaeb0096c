/*
 * Suspension state for ProfileFieldFlow.emit. On resume it stores the result, sets label's sign
 * bit and calls emit again with itself, so emit can resume from the recorded label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ShowFlagContinuation(
    @JvmField val owner: ProfileFieldFlow,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
