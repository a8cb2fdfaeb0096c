package com.bellavia

import com.bellavia.FlowSink as ValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation79(val outer: ValueCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var flags = 0
    /**
     * Setting the sign bit marks this continuation as resuming, so emit continues from its saved
     * state rather than starting over.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}
