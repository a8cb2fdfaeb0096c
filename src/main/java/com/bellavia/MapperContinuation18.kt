/*
 * Resume frame for a suspended emit: resuming it stores the value and calls the collector's emit
 * again with null and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class MapperContinuation18(val collector: FlowCollector<Any?>, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failed resumption before result or state is touched.
        this.result = result.getOrThrow()
        // Sets the top bit of state while keeping its lower bits.
        state = state or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
