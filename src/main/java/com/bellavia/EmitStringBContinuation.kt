/*
 * Holds the suspended state of StateSelectingFlow.emit. On resume it stores the result, sets
 * label's sign bit and re-enters emit with a null value.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitStringBContinuation(
    val owner: StateSelectingFlow,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {

    var value: Any? = null
    var label = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.value = value.value
        this.label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
