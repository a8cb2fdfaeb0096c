/*
 * Carries ExtrasRepository.load across suspensions: invokeSuspend stores the outcome, sets label's
 * sign bit over the kept resume point, and calls load again with this continuation.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [ExtrasRepository.load]. */
class ExtrasLoadContinuation(
    @JvmField val owner: ExtrasRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.load(this)
    }
}
