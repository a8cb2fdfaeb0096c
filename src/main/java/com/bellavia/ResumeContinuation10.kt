/*
 * Resumes the suspended OrderViewModel.checkEligibility call. invokeSuspend stores the resumed
 * value and re-enters that method with this object, which carries label, flag and spilledInt
 * between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for [OrderViewModel.checkEligibility]. */
class ResumeContinuation10(private val ownerVm: OrderViewModel, cont: ContinuationImpl) :
    ContinuationImpl(cont) {
    var result: Any? = null
    var label: Int = 0
    var flag: Boolean? = null
    var spilledInt: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.ownerVm.checkEligibility(null, null, this)
    }
}
