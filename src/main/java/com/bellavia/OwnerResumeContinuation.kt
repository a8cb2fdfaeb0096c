/*
 * Resumes TaskRunner.runTask. invokeSuspend saves the incoming result, sets the sign bit of label,
 * then calls runTask again with two nulls and this continuation.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerResumeContinuation(
    val owner: TaskRunner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var argument: Any? = null
    var error: Throwable? = null
    var index: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.runTask(null, null, this)
    }
}
