/*
 * On resume, stores the outcome and re-enters FlowCollector.emit with null as the value and itself
 * as the continuation. The suspended call continues from this object's saved state, not from a
 * fresh start.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Resumption state for FlowCollector.emit; label records where emit suspended.
 */
class YocEmitContinuation(
    @JvmField val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Or-ing Int.MIN_VALUE flags the next call as a resumption while the low bits keep the
        // step number.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
