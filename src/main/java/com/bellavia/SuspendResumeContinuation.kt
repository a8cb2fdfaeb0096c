/*
 * Carries state for a suspended call on target. invokeSuspend stores the incoming result, sets the
 * sign bit of label, and calls target.resume again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeContinuation(
    val target: CustomEventBuilder,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var state: ResumeState? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.target.resume(null, this)
    }
}
