/*
 * Holds the resume state and last result for SessionDataStoreFallback.fetch, with spare fields for
 * a request and a key.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation8(
    val owner: SessionDataStoreFallback,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var state: Int = 0
    var result: Any? = null
    var request: FetchRequest2? = null
    var key: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        state = state or Int.MIN_VALUE
        // Re-enters the static fetch with null for the request and key, handing back this object
        // as the continuation.
        return SessionDataStoreFallback.fetch(owner, null, null, this)
    }
}
