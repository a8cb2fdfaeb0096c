/*
 * Holds the suspended state of a call to StateSelectingFlow.emit. On resumption it stores the
 * result, marks the label and re-enters emit with itself as the continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitStringHContinuation(
    @JvmField val flow:    StateSelectingFlow,
    previousContinuation:  Continuation<Any?>,
) : ContinuationImpl(previousContinuation) {

    // [FIELDS]
    @JvmField var result : Any? = null
    @JvmField var label           = 0

    // [OVERRIDDEN METHODS]
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this continuation as being resumed rather than newly created.
        this.label = this.label or Integer.MIN_VALUE
        return flow.emit(null, this)
    }
}
