/*
 * Resumes a suspended FlowCollector emit: invokeSuspend records the incoming result, flags the
 * label and calls the collector's emit again with a null value and this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

// ContinuationImpl is internal to the standard library.
class EventCollectorContinuation2(
    val collector: FlowCollector<Any?>,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing in Int.MIN_VALUE sets only the sign bit, so a label of 1 keeps its low bits.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
