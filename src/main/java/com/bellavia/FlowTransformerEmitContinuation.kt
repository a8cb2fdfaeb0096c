@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Saved state of a suspended FlowCollector.emit. On resume, emit runs again with null and reads
 * the outcome from result.
 * The sign bit set here tells emit it is resuming, with result holding the suspended call's
 * outcome.
 * Emits null to the collector and returns whatever emit returns.
 */
class FlowTransformerEmitContinuation(val owner: FlowCollector<Any?>, completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // marks the owner's state machine as being resumed
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
