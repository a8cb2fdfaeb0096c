/*
 * Holds the suspended state of Flow2.emit; each resume records the result, sets label's sign bit,
 * and calls emit again with a null value.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class Flow2EmitContinuation(
    val outer: Flow2,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}
