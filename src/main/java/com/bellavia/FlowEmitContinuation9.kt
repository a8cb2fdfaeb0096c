/*
 * Continuation for a suspending emit on a CatchingCollector: on resume it stores the unwrapped
 * result value, sets the top bit of label, and calls owner.emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation9(
    val owner: CatchingCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var collector: CatchingCollector<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
