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

    /**
     * The sign bit tells emit that this is a resume and not a new call.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
