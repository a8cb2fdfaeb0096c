@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [SuspendingTask.run].
 */
class StateMachineContinuation(
    val owner: SuspendingTask,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {
    /**
     * Holds the SecondState across a suspension so run can pick it up again after resuming.
     */
    var configuration: SecondState? = null

    var result: Result<Any?> = Result.success(null)

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the task that it is being resumed.
        this.label = label or Int.MIN_VALUE
        return this.owner.run(this)
    }
}
