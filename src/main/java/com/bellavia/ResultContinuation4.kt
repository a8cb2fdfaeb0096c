/*
 * Resume point for ResultFetcher.fetch: saves the result, flags resumption, and calls fetch again
 * with null first arguments and itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation4(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        this.label = this.label or Integer.MIN_VALUE
        return ResultFetcher.fetch(null, null, this@ResultContinuation4)
    }
}
