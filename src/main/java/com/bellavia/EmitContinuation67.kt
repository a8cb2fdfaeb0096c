/*
 * Holds the suspended state for the owner collector's emit. On each resume it records the outcome
 * and calls emit again with this continuation, so the call can carry on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Continuation of [FlowCollector.emit].
 */
internal class EmitContinuation67(
    private val owner: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    /**
     * emit keeps collector and holder here while it is suspended. Nothing in this class reads
     * them.
     */
    var collector: FlowCollector<Any?>? = null
    var holder: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The OR sets the sign bit and keeps the lower step bits, so re-entry can tell a
        // resumption from a fresh call.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = this.owner::emit as (Any?, Continuation<Any?>) -> Any?
        return emit(null, this)
    }
}
