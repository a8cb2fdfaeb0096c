/*
 * Resumes ArrivalViewModel.loadOrderItems after a suspension: invokeSuspend stores the result,
 * sets the sign bit of label, and calls loadOrderItems again with a null first argument and this
 * continuation.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CardTokenContinuation(
    val owner: ArrivalViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.loadOrderItems(null, this)
    }
}
