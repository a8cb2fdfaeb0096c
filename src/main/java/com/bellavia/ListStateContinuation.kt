/*
 * Resumes a suspended ListState.emit: invokeSuspend stores the resumed value in result, sets
 * label's sign bit, then calls emit(null, this) again and returns its answer.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ListStateContinuation(
    @JvmField val listState: ListState<*>,
    completion: Continuation<Unit>?
) : ContinuationImpl(completion) {
    @JvmField var label = 0

    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return listState.emit(null, this as Continuation<Unit>)
    }
}
