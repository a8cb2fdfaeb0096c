/*
 * Resumption frame for a suspended MultiSourceFlow.collect call: on resume it stores the result
 * and re-enters collect with a null collector and itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation10(
    val owner: MultiSourceFlow,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so label 2 becomes Integer.MIN_VALUE or 2.
        this.label = this.label or Integer.MIN_VALUE
        return owner.collect(null, this)
    }

    var state: CollectState? = null
    var result: Any? = null
    var label: Int = 0
}
