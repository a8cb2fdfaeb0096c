package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Frame that emit resumes from. The pending value lives here, not in emit's argument.
 */
class FlagGatedCollectorContinuation(
    val outer : FlagGatedCollector,
    completion: Continuation<Any?>?
) :
        ContinuationImpl(completion) {
    var outerFlow: FlagGatedCollector? = null
    var collectorValue : Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The high bit of label marks a resume, so the null value passed to emit is not used.
        label = label or Int.MIN_VALUE
        return outer.emit(null, this)
    }

}
