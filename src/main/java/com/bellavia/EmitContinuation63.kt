/*
 * Resumes a suspended FlowCollector.emit call: invokeSuspend saves the outcome, sets the sign bit
 * of label and calls emit again with a null value and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Continuation for [FlowCollector.emit].
 */
class EmitContinuation63(
    val collector: FlowCollector<Any?>,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // The bound emit reference is cast to a two-argument function so that this continuation
        // can be passed to it directly.
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as (Any?, kotlin.coroutines.Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
