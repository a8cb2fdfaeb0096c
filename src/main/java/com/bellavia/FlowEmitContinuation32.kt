/*
 * Continuation frame for a suspended collector.emit call. On resume it keeps the result value,
 * sets the sign bit of label, and calls emit again through a function reference, passing null as
 * the element and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class FlowEmitContinuation32(
    val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
