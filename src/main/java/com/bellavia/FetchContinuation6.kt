/*
 * Resumes a suspended AnalyticsTracker2.fetchOffers call by storing the outcome, setting the sign
 * bit of label and calling fetchOffers again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation for [AnalyticsTracker2.fetchOffers].
 */
class FetchContinuation6(
    val owner: AnalyticsTracker2,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * Reference cell slot that stays null until something assigns it.
     */
    var resultRef: Ref.ObjectRef<Any?>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.fetchOffers(this)
    }
}
