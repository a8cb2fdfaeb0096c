/*
 * Holds the suspended state of TimeoutSource.releaseIfCurrent: on resume it stores the result,
 * sets stateLabel's top bit and calls releaseIfCurrent again with itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation3(
    val delegate: TimeoutSource,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var cursor: TimeoutSource? = null
    var sourceSession: ResultListener? = null
    var pendingRequest: ContinuationOwner? = null
    var lastResult: Any? = null
    var stateLabel = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result.value
        stateLabel = stateLabel or Int.MIN_VALUE
        return delegate.releaseIfCurrent(null, this)
    }
}
