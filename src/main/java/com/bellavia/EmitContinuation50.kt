package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [FlowTransformer.emit]. */
class EmitContinuation50(
    private val collector: FlowTransformer,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption, so emit reuses this state instead of
        // starting over.
        this.label = this.label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
