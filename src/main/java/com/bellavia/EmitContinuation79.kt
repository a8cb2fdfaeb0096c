/*
 * Resumes a suspended FlowSink.emit call: invokeSuspend stores the resumption result, sets the
 * sign bit of flags, and calls emit again with a null value and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.FlowSink
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation79(val outer: FlowSink, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var flags = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        flags = flags or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (outer::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
