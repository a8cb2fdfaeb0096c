/*
 * Resumable state for a suspended FlowCollector.emit call: on resume it stores the result, sets
 * label's sign bit and calls emit again with a null value and this continuation, returning what
 * emit returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

internal class FlowEmitContinuation10(
    val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (this.collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
