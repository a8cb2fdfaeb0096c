@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Continuation that resumes [FlowCollector.emit].
 */
class FlowCollectContinuation(
    val flow: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * The result.
     */
    var result: Result<Any?> = Result.success(null)

    /**
     * The label.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the collector that it is being resumed.
        this.label = label or Int.MIN_VALUE
        // emit is called again with a null value; the label, not the argument, tells it where to
        // resume.
        @Suppress("UNCHECKED_CAST")
        return (this.flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
