/*
 * Resume point for the handler's retry: saves the result, flags resumption in the sign bit of
 * label, and re-enters retry with itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation(val owner: RetryHandler, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        this.label = this.label or Integer.MIN_VALUE
        return owner.retry(this)
    }
}
