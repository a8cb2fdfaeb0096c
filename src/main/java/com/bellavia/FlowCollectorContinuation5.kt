/*
 * Holds the saved state of one EventCollector.collect call between resumptions. invokeSuspend
 * stores the result, sets the top bit of label, and re-enters collect with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class FlowCollectorContinuation5(
    val flow: EventCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedFlow: EventCollector? = null
    var savedCollector: FlowCollector2? = null
    var savedState: StateStore? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return flow.collect(null, this)
    }
}
