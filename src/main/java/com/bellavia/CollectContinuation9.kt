/*
 * Resume frame for a suspended emit on MultiModeFlowCollector: on resumption it stores the
 * result's value, sets the sign bit of label, and calls emit again with null and this same frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector as FlowCollector4

class CollectContinuation9(
    val flow: MultiModeFlowCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var state: FlowCollector4? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
