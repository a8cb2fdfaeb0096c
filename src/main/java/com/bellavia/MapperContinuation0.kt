/*
 * Continuation frame for a flow collector's emit. On resumption it stores the incoming result,
 * sets the sign bit of labelBits, and calls owner.emit again with a null value and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class MapperContinuation0(
    val owner: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null

    var labelBits: Int = 0

    override
    fun invokeSuspend(value: Result<Any?>): Any? {
        // Keeps the boxed Result, success or failure, for the re-entered emit call.
        this.result = value
        // Sign bit marks a resumption so emit() continues its suspended run
        this.labelBits = labelBits or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
