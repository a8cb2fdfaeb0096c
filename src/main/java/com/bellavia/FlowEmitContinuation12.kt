/*
 * Resume point for a suspended emit. It stores the incoming result, sets the sign bit of
 * stateBits, and re-enters emit with a null value and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of MappingFlowCollector.emit
internal class FlowEmitContinuation12(
    private val flowCollector: MappingFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var lastResult: Result<Any?> = Result.success(null)
    var stateBits:  Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        stateBits = stateBits or Integer.MIN_VALUE
        return flowCollector.emit(null, this)
    }
}
