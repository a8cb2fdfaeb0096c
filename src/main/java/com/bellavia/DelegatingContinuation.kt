/*
 * Keeps the resume state of a suspended SuspendingTask.run and hands itself back to run on each
 * resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of SuspendingTask.run: stores the result and re-enters the call.
class DelegatingContinuation(val owner: SuspendingTask, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label while keeping its lower bits.
        label = label or Int.MIN_VALUE
        return owner.run(this)
    }
}
