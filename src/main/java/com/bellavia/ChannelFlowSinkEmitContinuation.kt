@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of a suspended ChannelFlowSink.emit. On resume, emit is re-entered with null while
 * result holds the outcome.
 * The sign bit marks this as a resume, so emit continues this frame.
 */
class ChannelFlowSinkEmitContinuation(
    val owner: ChannelFlowSink, completion: Continuation<Any?>?
) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the owner's state machine as being resumed
        label = label or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
