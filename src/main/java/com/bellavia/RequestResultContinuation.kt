// ContinuationImpl and Result's raw value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ResultRequester.request]: on resumption it re-enters the request
 * and wraps a finished outcome in a [Result].
 */
class RequestResultContinuation(
    @JvmField val requester: ResultRequester,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Keeps the raw value so a failure stays recognisable to the request.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw value is kept so that a failure stays recognisable to the request.
        this.result = result.value
        // The sign bit tells request it is being resumed, not newly called, so it reads state from
        // this continuation.
        label = label or Int.MIN_VALUE
        val outcome = requester.request(null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        // A completed outcome is wrapped as success; COROUTINE_SUSPENDED passes through unwrapped
        // so the caller keeps waiting.
        return Result.success(outcome)
    }
}
