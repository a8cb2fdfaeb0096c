@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BoundContinuation(
    val outer: StartOnceCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumed call; emit is re-entered with 0, which it ignores.
        labelBits = labelBits or Int.MIN_VALUE
        return (outer::emit as Function2<Int, Continuation<Any?>, Any?>).invoke(0, this)
    }
}
