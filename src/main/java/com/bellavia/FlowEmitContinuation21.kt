package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation21(
    private val owner: IndexedEmitter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit flags a resumption so emit resumes at the saved label rather than restarting.
        this.label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
