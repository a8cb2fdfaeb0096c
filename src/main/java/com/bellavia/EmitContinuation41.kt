package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * State holder for a suspended emit call. It stores the resumed result and re-enters emit with
 * this continuation.
 */
class EmitContinuation41(
    val flow: EmitCollector,
    flow2: Continuation<Any?>?
) : ContinuationImpl(flow2) {

    var result: Any? = null
    var stateIndex: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks the continuation as resumed, so emit continues from its saved
        // state instead of starting over.
        this.stateIndex = this.stateIndex or Int.MIN_VALUE
        return flow.emit(null, this)
    }

}
