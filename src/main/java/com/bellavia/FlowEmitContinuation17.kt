/*
 * Resumes a suspended emit on a FlowCollector. invokeSuspend stores the incoming result, sets the
 * top bit of resumeState (2147483648 wraps to Int.MIN_VALUE) to mark a resumption, and calls emit
 * again with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitContinuation17(
    val flow: FlowCollector<Any?>,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var resumeState: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        resumeState = resumeState or 2147483648.toInt()
        @Suppress("UNCHECKED_CAST")
        return (this.flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
