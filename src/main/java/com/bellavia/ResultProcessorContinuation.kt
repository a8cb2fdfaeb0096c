/*
 * Resumes a suspended OrderHistoryRepository.process call: invokeSuspend stores the result, sets
 * label's sign bit and calls process again with a null argument and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library.
class ResultProcessorContinuation(val owner: OrderHistoryRepository, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var state: HistoryRequest? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
