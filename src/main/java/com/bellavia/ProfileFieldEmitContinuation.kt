/*
 * Carries ProfileFieldFlow.emit across suspensions: invokeSuspend stores the outcome, sets label's
 * sign bit over the kept resume point, and calls emit again with a null value and this
 * continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [ProfileFieldFlow.emit]. */
class ProfileFieldEmitContinuation(
    @JvmField val owner: ProfileFieldFlow,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
