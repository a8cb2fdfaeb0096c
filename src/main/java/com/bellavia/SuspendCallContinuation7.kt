/*
 * Continuation for owner.resolveContent that keeps the resumed value, the step label and pending
 * state between suspensions.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation7(
    val owner: LocalizedContentHolder,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var pendingState: StateFlowHolder? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Only the sign bit is added; the lower bits of label are kept.
        label = label or Int.MIN_VALUE
        return owner.resolveContent(null, this)
    }
}
