/*
 * Keeps resume state for SessionRunner.run, with fields for a flag, a NetworkState and a
 * SessionStore. On resume it stores the unwrapped value, sets label's sign bit and calls run with
 * null, false, null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SessionRunContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var flag: Boolean = false
    var result: Any? = null
    var sessionState: NetworkState? = null
    var label: Int = 0
    var store: SessionStore? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return SessionRunner.run(null, false, null, this)
    }
}
