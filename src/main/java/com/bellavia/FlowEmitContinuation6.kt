/*
 * Serves as the continuation for a suspended FlowCollector.emit call. When resumed, it stores the
 * value and marks its label, then calls emit again with itself, so the state machine inside emit
 * picks up where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitContinuation6(
    @JvmField val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // keep the raw resumed value, as the state machine in emit expects
        this.result = result.value
        // Setting the sign bit on label tells emit that this call is a resumption and not a fresh
        // call.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
