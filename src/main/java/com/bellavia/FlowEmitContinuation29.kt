/*
 * Resumption frame for ChannelFlowSink.emit: invokeSuspend stores the incoming result, ORs
 * Int.MIN_VALUE into label, and calls collector.emit again with a null value and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation29(val collector: ChannelFlowSink, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var result: Result<Any?> = Result.success(null)
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null, this)
    }
}
