/*
 * Continuation that stores the result it is resumed with, sets the top bit of label, and hands
 * itself back to callState.resume so the suspended work continues there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CallStateContinuation(val callState: CallState, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var value: String? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return callState.resume(null, this)
    }
}
