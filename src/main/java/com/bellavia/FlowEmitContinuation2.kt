/*
 * Resumes a StateFieldMapper's emit after suspension. It saves the resumed value in result, sets
 * label's sign bit, and calls emit again with a null Throwable.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation2(
    val collector: StateFieldMapper,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return collector.emit(null as Throwable?, this)
    }
}
