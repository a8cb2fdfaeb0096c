/*
 * Stores the resumed value, sets the high bit of label with Integer.MIN_VALUE, and calls
 * owner.i(0, 0, this) again with itself as the continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation3(
    val owner: DelayOwner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var savedLong1: Long = 0
    var savedLong2: Long = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Integer.MIN_VALUE
        return owner.i(0, 0, this)
    }
}
