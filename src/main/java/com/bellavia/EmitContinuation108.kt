/*
 * Holds the suspended state of ThrottledCollector.emit: the saved value, item, downstream
 * collector and a resume label. invokeSuspend re-enters emit with a null value, so emit must
 * restore everything from this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class EmitContinuation108(val owner: ThrottledCollector, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var savedValue: Any? = null
    var savedItem: Any? = null
    var collector: FlowCollector2<Any?>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the raw outcome, success value or failure, for emit to inspect.
        this.result = result.value
        // Flag the continuation as resumed so emit continues from the saved state.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
