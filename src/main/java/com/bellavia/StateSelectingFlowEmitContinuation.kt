@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the raw resumption value that emit reads back.
 * Setting the sign bit marks this continuation as resumed, so emit can tell a resume apart
 * from a fresh call.
 */
class StateSelectingFlowEmitContinuation(val collector: StateSelectingFlow, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {

    var result: Result<Any?>? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption, so emit continues from the saved label
        // instead of starting over.
        label = label or Int.MIN_VALUE
        return this.collector.emit(null as Any?, this)
    }
}
