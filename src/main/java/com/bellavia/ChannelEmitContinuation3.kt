/*
 * Holds the state of a suspended sink.emit call. On resume it stores the result value, sets the
 * sign bit of label, then calls emit again with a null element and itself as the continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ChannelEmitContinuation3(
    val sink: ChannelFlowSink,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    var savedState: EmitState? = null

    var savedIndex: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return sink.emit(null, this)
    }
}
