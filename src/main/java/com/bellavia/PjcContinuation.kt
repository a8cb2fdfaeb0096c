@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of resetFulfilmentIfNeeded between resumptions.
 */
internal class PjcContinuation(
    @JvmField val resetter: OrderFulfilmentResetter,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var outcome: ApiResult<*>? = null

    @JvmField var index: Int = 0
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // A marked frame has already started resetFulfilmentIfNeeded, whose own state machine does
        // not take this frame back: what it resumes this frame with is its answer, handed on.
        if ((this.label and Int.MIN_VALUE) != 0) return result.getOrThrow()
        // The sign bit marks that the frame has started resetFulfilmentIfNeeded.
        this.label = this.label or Int.MIN_VALUE

        return (this.resetter::resetFulfilmentIfNeeded as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
