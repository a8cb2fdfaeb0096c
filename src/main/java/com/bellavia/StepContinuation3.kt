/*
 * Resume point for the monitor's process call, re-entered with a null first argument and itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StepContinuation3(val owner: NetworkMonitor, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var pending: ApiSuccess<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells process it is resuming rather than starting fresh.
        this.label = this.label or Integer.MIN_VALUE
        return owner.process(null, this)
    }
}
