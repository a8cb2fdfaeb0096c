@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of the suspending Flow2.emit call across suspension points.
 */
class EmitContinuation45(
    val collector: Flow2,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspending call that it is being resumed.
        label = label or Int.MIN_VALUE
        // The null value is a placeholder; emit resumes from the state stored here.
        return collector.emit(null, this)
    }
}
