/*
 * Resumes a suspended emit call: on resumption it records the incoming result, flags its label and
 * calls emit on the wrapped collector again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitContinuation40(
    val transformer: FlowCollector<Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        // Marks the continuation as resumed before re-entering emit
        this.label = this.label or Integer.MIN_VALUE
        // Casting the suspend reference to Function3 lets emit take this continuation explicitly;
        // the value argument is passed as null.
        return (FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Any?>, Any?>)
            .invoke(this.transformer, null, this)
    }
}
