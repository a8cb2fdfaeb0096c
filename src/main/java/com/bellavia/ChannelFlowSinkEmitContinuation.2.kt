package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChannelFlowSinkEmitContinuation(
    val outer: ChannelFlowSink,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this as a resume, so emit continues this frame.
        label = label or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}
