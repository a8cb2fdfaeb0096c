/*
 * Holds the saved state of a suspended AnimationRunner.animate call and resumes it by calling
 * animate again with itself as the continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class FetchContinuation4(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var request: Animatable2? = null
    var response: Response? = null
    var callback: Function1<*, *>? = null
    var resultRef: Ref.ObjectRef<*>? = null

    var resultValue: Any? = null
    var label: Int = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultValue = result.value
        // Setting the high bit of label marks this object as being resumed, so animate can tell a
        // resume from a fresh call.
        this.label = this.label or Int.MIN_VALUE
        return AnimationRunner.animate(null, null, 0L, null, this)
    }
}
