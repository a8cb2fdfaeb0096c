/*
 * Resumption frame for a suspending emit on a FlowCollector. When resumed, it stores the result,
 * sets labelBits' sign bit, and re-enters emit with null and itself, so the state the frame holds
 * is handed back to that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitContinuation71(
    val flow: FlowCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.labelBits = this.labelBits or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
