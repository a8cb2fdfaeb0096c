package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation of [EmitFlow.emit].
 */
internal class EmitContinuation67(
    private val owner: EmitFlow,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    /**
     * These fields keep emit's locals alive across a suspension point.
     */
    var collector: EmitFlow? = null
    var holder: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption, so emit continues from the saved label
        // instead of starting a new call.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.emit(null, this)
    }
}
