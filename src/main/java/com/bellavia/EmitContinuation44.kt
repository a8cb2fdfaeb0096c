@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Continuation that resumes [FlowCollector.emit] after a suspension.
 * Setting the sign bit marks this as a resumption, so emit continues from label rather than
 * starting anew.
 */
class EmitContinuation44(
    @JvmField val owner: FlowCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Setting the sign bit of label marks this as a resumption, so emit restores its saved state
     * instead of starting over. The null argument is ignored on that path.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (this.owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
