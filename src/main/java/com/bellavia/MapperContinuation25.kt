/*
 * Resumes a suspended Flow2.emit. invokeSuspend stores the result, sets the sign bit of label,
 * then calls collector.emit again with this continuation, so emit can tell a resumed call from a
 * fresh one.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapperContinuation25(
    @JvmField val collector: Flow2,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
