/*
 * Carries SuspendingExecutor.execute across suspensions: invokeSuspend stores the outcome and sets
 * label's sign bit over the kept resume point. It then calls execute again with 0.0 and this
 * continuation, while savedDouble stays held.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [SuspendingExecutor.execute]. */
class ExecuteContinuation(
    @JvmField val owner: SuspendingExecutor,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var savedDouble: Double = 0.0
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.execute(0.0, this)
    }
}
