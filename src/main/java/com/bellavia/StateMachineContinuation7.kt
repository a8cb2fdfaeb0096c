/*
 * Resumes SuspendWorker.perform: invokeSuspend stores the result, sets the sign bit of label, and
 * calls perform(null, this) again.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateMachineContinuation7(
    private val owner: SuspendWorker,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var continuationState: ApiSuccess<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.label = label or Int.MIN_VALUE
        this.result = result
        return owner.perform(null, this)
    }
}
