/*
 * Resumption frame for ArrivalViewModel.loadCurbsideEligibility: on resume it saves the result,
 * ORs Int.MIN_VALUE into label and calls that function again with owner and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation7(val owner: ArrivalViewModel, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    public var result: Result<Any?> = Result.success(null)
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ArrivalViewModel.loadCurbsideEligibility(this.owner, this)
    }
}
