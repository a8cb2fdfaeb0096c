/*
 * Resumes a collector emission: it stores the Result, sets the sign bit of label and calls emit
 * again with a null value and this continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCollectorContinuation(
    @JvmField val collector: MultiModeFlowCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(
    completion,
) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // For example, a label of 3 becomes 0x80000003, and the lower bits still give the step.
        this.label = label or Int.MIN_VALUE
        return collector.emit(null as Any?, this)
    }
}
