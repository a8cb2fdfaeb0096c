/*
 * Continuation state for outer.runStep. It keeps an owner, a pending state, the step label and the
 * last result. Each resume stores the result, flags the label, and re-enters runStep with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableContinuation2(
    val outer: ContinuationOwner,
    cont: ContinuationImpl
) : ContinuationImpl(cont) {

    var owner: ContinuationOwner? = null
    var pendingState: MarkerInterface2? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit marks a resume. emitAndAwait tests and clears the same bit on its own
        // continuation.
        this.label = this.label or Int.MIN_VALUE
        return outer.runStep(null, this)
    }
}
