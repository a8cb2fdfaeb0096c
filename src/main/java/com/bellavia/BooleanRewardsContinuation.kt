/*
 * Continuation object for the collector's suspending emit: on resumption it saves the delivered
 * value in result, sets the sign bit of label, and calls emit again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BooleanRewardsContinuation(
    @JvmField val collector: StateFieldMapper,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null, this)
    }
}
