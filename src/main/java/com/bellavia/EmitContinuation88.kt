/*
 * Continuation for a flow collector's emit: on resume it stores the value, sets label's sign bit
 * and calls emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitContinuation88(
    val collector: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var state: FlowCollector<Any?>? = null
    var index: Int = 0

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        // The or keeps the low bits, so label 2 becomes Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
