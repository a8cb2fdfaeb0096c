@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation(
    val collector: SelectingFlowMapper,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    
    var result: Any? = null
    var label = 0

    /**
     * Stores the resumed result for emit to read back. Emit is re-entered with a null value.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed so emit continues from its saved state.
        this.label = this.label or Integer.MIN_VALUE
        return this.collector.emit(null, this)
    }
}
