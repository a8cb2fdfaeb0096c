/*
 * Holds the suspended state of a call to the owner collector's emit. Each resume stores the
 * outcome and calls emit again with this object, so the call continues from where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

internal class CollectContinuation6(private val owner: FlowCollector<Any?>, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the label as a resumed call, and the low bits keep the step number.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (this.owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
