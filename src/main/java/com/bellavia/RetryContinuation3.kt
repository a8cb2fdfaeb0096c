/*
 * Holds retry state for a suspended RewardsSync.syncRewards call. This covers the time, the force
 * flag, the last result, the attempt and maxAttempts counters, and the resume label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation3(
    val rewardsSync: RewardsSync,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var time: Long = 0L
    var force: Boolean = false
    var lastResult: ApiResult<*>? = null
    var attempt: Int = 0
    var maxAttempts: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // Re-enters syncRewards with 0L and false, so any earlier argument values can only come
        // from this object's fields.
        return (this.rewardsSync::syncRewards as Function3<Long, Boolean, Continuation<Any?>, Any?>).invoke(0L, false, this)
    }
}
