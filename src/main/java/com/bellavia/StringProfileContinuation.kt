/*
 * Continuation frame for a suspending emit on a FlowCollector, keeping the resumed value and the
 * label that tracks the resume point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class StringProfileContinuation(
    @JvmField val collector: FlowCollector<Any?>,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks the frame as resumed before emit is re-entered with a null
        // value.
        label = label or Int.MIN_VALUE
        // Resumes the suspended emit call with this continuation.
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
