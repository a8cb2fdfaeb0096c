/*
 * Continuation that stores the resumed result, sets the sign bit of its label and re-enters
 * ArrivalViewModel.update with itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation2(
    val owner: ArrivalViewModel, completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var resumeLabel: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeLabel = this.resumeLabel or Int.MIN_VALUE
        return owner.update(this)
    }
}
