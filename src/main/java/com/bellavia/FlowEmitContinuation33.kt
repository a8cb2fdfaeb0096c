/*
 * Resumes a suspended StateSelectingFlow.emit call: invokeSuspend keeps the incoming result and
 * calls emit again with a null value, passing itself so emit can read result and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation33(
    private val collector: StateSelectingFlow,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null, this)
    }
}
