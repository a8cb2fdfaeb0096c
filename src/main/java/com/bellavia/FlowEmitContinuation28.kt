/*
 * Continuation that re-enters a collector's emit: on resumption it records the result value, sets
 * the sign bit of label, and calls collector.emit again with a null value and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitContinuation28(
    @JvmField val collector: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null
    @JvmField
    var label = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
