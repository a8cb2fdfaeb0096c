/*
 * Resumes StepOwner.step by storing the incoming result, flagging label and re-entering step with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class StepContinuation2(@JvmField val outer: StepOwner, completion: ContinuationImpl) : ContinuationImpl(completion) {
    @JvmField
    var owner: StepOwner? = null

    @JvmField
    var component: Ref.FloatRef? = null

    // Holds the raw resumption value (null until the first resume)
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // This sets the sign bit while keeping the low bits that record the step.
        this.label = label or Int.MIN_VALUE
        return outer.step(null, null, 0, 0.0f, this)
    }
}
