/*
 * A continuation for SuspendCalls.call that keeps the call's target, block and result ref in its
 * fields across a suspension. On resume it stores the raw result, marks label and calls
 * SuspendCalls.call again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SuspendCallContinuation3(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var target: CallTarget? = null
    @JvmField
    var block: Function2<*, *, *>? = null
    @JvmField
    var resultRef: Ref.ObjectRef<*>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result object, as the resumed call reads it unwrapped
        this.result = result.value
        // Sets the sign bit on top of the resume point held in the low bits; for example, label 1
        // becomes Int.MIN_VALUE or 1.
        this.label = this.label or Int.MIN_VALUE
        return SuspendCalls.call(null, null, this)
    }
}
