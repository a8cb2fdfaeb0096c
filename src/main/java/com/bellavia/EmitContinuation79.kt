@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.FlowSink as ValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class EmitContinuation79(val outer: ValueCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var flags = 0
    /**
     * Setting the sign bit marks this continuation as resuming, so emit continues from its saved
     * state rather than starting over.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return suspend { outer.emit(null) }.startCoroutineUninterceptedOrReturn(this)
    }
}
