/*
 * Holds the state of SuspendCalls.call across a suspension: a target, two strings, a pending
 * value, the latest result and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var target: Any? = null
    var firstText: String? = null
    var secondText: String? = null
    var pending: Any? = null
    var result: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks a resumed call for the suspend function
        flags = flags or Int.MIN_VALUE
        // Every argument except this continuation is null, so call is re-entered with only this
        // object and its fields.
        return SuspendCalls.call(null, null, null, null, null, null, this)
    }
}
