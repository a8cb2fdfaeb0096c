/*
 * Resumes a flow emission: it stores the resumed value, marks the label and calls emit again on
 * the sink, passing this object as the continuation; the suppressions let it read Result's
 * internal value and extend ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EventCollectorContinuation(
    @JvmField val sink: FlowCollector<Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(
    completion,
) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit makes label 1 become 0x80000001 and keeps the lower bits intact.
        this.label = label or Int.MIN_VALUE
        return (FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Any?>, Any?>)
            .invoke(sink, null, this)
    }
}
