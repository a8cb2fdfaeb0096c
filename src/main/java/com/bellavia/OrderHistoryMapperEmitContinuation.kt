/*
 * Keeps the suspended state of OrderHistoryFlowMapper.emit: a resume stores the step's value, sets
 * the label's top bit and calls emit again with a null argument and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OrderHistoryMapperEmitContinuation(
    private val owner: OrderHistoryFlowMapper,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // result.value holds the raw stored value, which for a failed step is the failure wrapper
        // rather than a thrown exception.
        this.result = result.value
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
