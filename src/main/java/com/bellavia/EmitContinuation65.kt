/*
 * Resumable state for a suspended flow emission. On resume it saves the result, sets the sign bit
 * of label while keeping the lower bits (label 1 becomes 0x80000001), then calls emit again with a
 * null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

// Continuation wrapper for FlowCollector.emit (only capture field is the outer flow)
class EmitContinuation65(
    val flow: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
