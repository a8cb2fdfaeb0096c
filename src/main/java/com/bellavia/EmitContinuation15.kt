@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the suspended state of FlowCollector.emit; on resume emit is called again with this
 * object, and a null value, so it can pick up where it stopped.
 */
class EmitContinuation15(val owner: FlowCollector<Any?>, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    /**
     * The low bits hold the resume label; the sign bit is set by invokeSuspend.
     */
    var state = 0
    var result: Result<Any?> = Result.success(null)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks the call as resumed before re-entering emit
        this.state = this.state or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
