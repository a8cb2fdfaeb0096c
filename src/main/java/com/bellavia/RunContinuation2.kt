/*
 * Continuation for WorkRunner.run. On resume it saves the result, sets the sign bit of label and
 * calls run again with itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RunContinuation2(@JvmField val owner: WorkRunner, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.run(this)
    }
}
