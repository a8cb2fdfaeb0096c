/*
 * Holds the result and label for a suspended FlowCollector.emit call. On resumption it calls emit
 * again on the same collector, with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitContinuation34(
    val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // The cast lets emit be called directly with an explicit continuation argument.
        @Suppress("UNCHECKED_CAST")
        return (this.collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
