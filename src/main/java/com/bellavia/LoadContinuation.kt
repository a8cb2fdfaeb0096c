/*
 * Keeps the state of a suspended RequestProcessor.process call: on resume it stores the result,
 * sets the sign bit of stateFlags and re-enters process with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation(
    val owner: RequestProcessor,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var pendingRequest: ApiSuccess<*>? = null
    var result: Any? = null
    var stateFlags: Int = 0

    final override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateFlags = stateFlags or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
