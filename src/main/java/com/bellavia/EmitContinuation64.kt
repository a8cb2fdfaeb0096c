/*
 * Resumes a suspended StateSelectingFlow.emit call: invokeSuspend stores the delivered value in
 * result, sets the sign bit of labelState, then calls flow.emit again with a null value and this
 * object as the continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of a suspended [StateSelectingFlow.emit] call. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class EmitContinuation64(@JvmField val flow: StateSelectingFlow, continuation: Continuation<*>?) : ContinuationImpl(continuation as Continuation<Any?>?) {
     @JvmField var result: Any? = null
     @JvmField var labelState = 0
     override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        labelState = labelState or Int.MIN_VALUE
        return flow.emit(null, this as Continuation<Any?>?)
    }
}
