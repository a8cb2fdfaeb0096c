/*
 * Continuation for a suspended collector.emit call. On resumption it saves the raw result and
 * marks label as resumed. It then calls emit again with this object as its continuation, so emit
 * can pick up the label and value stored here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class MapperContinuation24(val collector: FlowCollector<Any?>, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var value: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result.value
        // Flags the call as a resumption so emit continues from its saved label.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
