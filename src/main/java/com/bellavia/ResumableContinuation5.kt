/*
 * Resumes the suspended fetchIdentity call: invokeSuspend stores the incoming result, sets the
 * sign bit of label and calls fetchIdentity again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation state that resumes [AnalyticsTracker2.fetchIdentity].
 */
class ResumableContinuation5(
    val tracker: AnalyticsTracker2,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    var `L$0`: Ref.ObjectRef<*>? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR leaves the lower bits of label unchanged.
        label = label or Int.MIN_VALUE
        return tracker.fetchIdentity(this)
    }
}
