/*
 * Continuation used when StateSelectingFlow.emit suspends. On resume it stores the result, sets
 * label's sign bit, and calls emit again so the suspended call can continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitTabsEnabledContinuation(val collector: StateSelectingFlow,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null as Any?, this as Continuation<*>)
    }
}
