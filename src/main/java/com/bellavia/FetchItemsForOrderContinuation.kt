/*
 * Resumes a suspended fetchItemsForOrder call by saving the result, setting the sign bit of
 * resumeLabel and calling back into the owner with itself as the continuation.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchItemsForOrderContinuation(val owner: OrderHistoryViewModel, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var resumeLabel = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeLabel = resumeLabel or Integer.MIN_VALUE
        return owner.fetchItemsForOrder(null, this)
    }
}
