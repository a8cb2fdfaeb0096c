/*
 * Continuation for owner.validateOrder that keeps the resumed value, the step label and a pending
 * ApiSuccess between suspensions.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class WorkSuspendContinuation(
    val owner: FulfilmentRepository2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var pendingState: ApiSuccess<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Only the sign bit is added; the lower bits of label are kept.
        label = label or Int.MIN_VALUE
        return owner.validateOrder(this)
    }
}
