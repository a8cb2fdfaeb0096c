/*
 * Resumption record for SustainabilityViewModel.loadSustainability: each resume saves the result,
 * sets the sign bit of label and calls that function again with owner and this record.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation5(
    @JvmField val owner: SustainabilityViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return SustainabilityViewModel.loadSustainability(owner, this)
    }
}
