/*
 * Saves the state of TimedRunner.run while it is suspended. It keeps the millis value, the block
 * and a shared result reference so that they survive resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class TimedRunnerContinuation(
    val runner: TimedRunner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var millis: Long = 0
    var block: (() -> Any?)? = null
    var resultRef: Ref.ObjectRef<*>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspending call that it is being resumed.
        label = label or Int.MIN_VALUE
        // Re-enters run with placeholder arguments and this object, which carries the saved fields
        // and label.
        return runner.run(0L, null, this)
    }
}
