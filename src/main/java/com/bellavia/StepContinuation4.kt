/*
 * Holds the resume state and last result for PickupStatusFetcher.fetchPickupStatus.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StepContinuation4(
    val owner: PickupStatusFetcher,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var state: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        state = state or Int.MIN_VALUE
        // Re-enters fetchPickupStatus with null for its argument and this object as the
        // continuation.
        return owner.fetchPickupStatus(null, this)
    }
}
