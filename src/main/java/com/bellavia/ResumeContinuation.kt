/*
 * Keeps the resume state for a suspend step of ChasePaymentViewModel. On resume it stores the
 * result, sets the sign bit of label, and continues through the static continueWith, passing owner
 * and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    val owner: ChasePaymentViewModel, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return ChasePaymentViewModel.continueWith(owner, this)
    }
}
