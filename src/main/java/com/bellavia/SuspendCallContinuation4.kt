/*
 * Resumes ObjectFetcher.fetchString after a suspension: invokeSuspend records the result, sets
 * label's sign bit, then calls owner.fetchString with a null first argument and this continuation
 * and returns its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation4(
    val owner: ObjectFetcher,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.owner.fetchString(null, this)
    }
}
