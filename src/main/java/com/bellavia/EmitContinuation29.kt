/*
 * Holds the suspension state for an emit call on a flow collector: it keeps the collector and,
 * when resumed, records the result and calls emit again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitContinuation29(
    @JvmField val collector: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Each resume stores the raw result, marks label, then calls emit on the stored collector with
     * a null value and returns whatever emit returns, which may be the suspension marker.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Any?>, Any?>)
            .invoke(this.collector, null, this)

    }
}
