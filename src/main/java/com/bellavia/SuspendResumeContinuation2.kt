/*
 * Continuation that records the result it is resumed with. It then sets the highest bit of label,
 * keeping the lower bits, and calls SuspendResumeTask.resume again with its owner and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that re-enters [SuspendResumeTask.resume] after a suspension.
 */
class SuspendResumeContinuation2(
    owner: SuspendResumeTask,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var holder: SuspendResumeTask? = null
    val owner: SuspendResumeTask = owner
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return SuspendResumeTask.resume(owner, this)
    }
}
