@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of one emit call on the collector.
 */
internal class FlowEmitContinuation14(
    val collector: EmitCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells emit that this is a resumption, so it carries on from the
        // saved label.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
