/*
 * Continuation that stores the resumed result and re-enters emit on the wrapped collector, passing
 * a null value and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitContinuation41(
    val flow: FlowCollector<Any?>,
    flow2: Continuation<Any?>?
) : ContinuationImpl(flow2) {

    var result: Any? = null
    var stateIndex: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of stateIndex before re-entry and leaves the lower bits as they were.
        this.stateIndex = this.stateIndex or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }

}
