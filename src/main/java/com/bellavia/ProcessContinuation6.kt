package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of a suspended getOrderNumber so that it can resume where it stopped.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ProcessContinuation6(
    val repository: OrderRepository5,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a resumption, so getOrderNumber reuses this frame.
        label = label or Integer.MIN_VALUE
        return repository.getOrderNumber(this)
    }
}
