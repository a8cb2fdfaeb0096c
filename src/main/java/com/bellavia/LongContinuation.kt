/*
 * Carries the elapsed LongRef and the TimedSource of TimedCalls.runTimed across suspension. On
 * resume it stores the result, sets the sign bit of label and re-enters runTimed with null and 0L.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class LongContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var elapsed: Ref.LongRef? = null
    var source: TimedSource? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return TimedCalls.runTimed(null, 0L, this)
    }
}
