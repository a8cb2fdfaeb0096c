@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Continuation state for a suspended FlowCollector.emit; result and label carry progress between
 * resumptions.
 */
class ReceiverEmitContinuation(
    @JvmField val flow: FlowCollector<Any?>,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags that emit is being resumed rather than called fresh
        label = label or Int.MIN_VALUE
        // Re-enters emit with this continuation so it resumes from label instead of starting over.
        @Suppress("UNCHECKED_CAST")
        return (flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
