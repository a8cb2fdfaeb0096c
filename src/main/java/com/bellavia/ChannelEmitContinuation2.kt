/*
 * Holds the suspended state of FlowMappingCollector.emit: result keeps the value it was resumed
 * with, label its resume point, and each resumption calls emit again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChannelEmitContinuation2(
    @JvmField val flow: FlowMappingCollector,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags that emit is being resumed rather than called fresh
        label = label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
