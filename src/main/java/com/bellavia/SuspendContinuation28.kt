/*
 * Suspension state for FulfilmentViewModel.resetFulfilment. On resume it records the result, sets
 * label's sign bit and re-enters resetFulfilment with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation28(
    @JvmField val owner: FulfilmentViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.resetFulfilment(this)
    }
}
