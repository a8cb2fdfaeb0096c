/*
 * Resumes a presenter fetch: it keeps the whole Result, marks the label and calls fetch again with
 * a null state and itself as the continuation.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class PresenterContinuation(
    @JvmField val presenter: SuspendRequestRunner,
    completion: ContinuationImpl?,
) : ContinuationImpl(
    completion,
) {
    @JvmField var pagingState: ApiSuccess<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on top of the current label, so label 2 becomes 0x80000002.
        this.label = label or Int.MIN_VALUE
        return presenter.fetch(null as ApiSuccess<*>?, this)
    }
}
