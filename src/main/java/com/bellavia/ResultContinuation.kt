/*
 * Stores the resumed result and re-enters awaitResult on its owner with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of the suspending [InvalidationObserverOwner.awaitResult] call. */
class ResultContinuation(
    private val owner: InvalidationObserverOwner,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumed call rather than a first one.
        label = label or Int.MIN_VALUE
        return owner.awaitResult(this)
    }
}
