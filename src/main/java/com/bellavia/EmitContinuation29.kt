package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation29(
    @JvmField val collector: SelectingFlowMapper,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {

        // Setting the sign bit of label marks this as a resumption, so emit continues from its
        // saved state rather than starting over.
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // The null value is ignored on resume; emit reads its progress from this continuation.
        return this.collector.emit(null, this)

    }
}
