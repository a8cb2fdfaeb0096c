/*
 * Resumption frame for a suspended FlowCollector.emit call. The file-level suppressions let it
 * read the value field of Result, which is otherwise not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitContinuation103(
    val owner: FlowCollector<Any?>,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the label's sign bit, then calls owner's emit through a function reference, passing
        // a null value and this frame as the continuation.
        this.label = this.label or Integer.MIN_VALUE
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }

    var result: Any? = null
    var label: Int = 0
}
