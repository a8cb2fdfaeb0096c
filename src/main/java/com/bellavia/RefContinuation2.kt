/*
 * Holds the resume state, last result and an object reference for AnalyticsTracker2.fetchProfile.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class RefContinuation2(
    val owner: AnalyticsTracker2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var state: Int = 0
    var result: Any? = null
    var ref: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The OR with Int.MIN_VALUE makes state negative while keeping its low bits; 2 becomes
        // Int.MIN_VALUE + 2.
        state = state or Int.MIN_VALUE
        return owner.fetchProfile(this)
    }
}
