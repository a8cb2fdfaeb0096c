/*
 * Holds the suspended state of MultiModeFlowCollector.emit. When resumed, it stores the raw
 * result, sets the sign bit of label, and calls emit again with a null value and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation91(
    val owner: MultiModeFlowCollector,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or (Int.MIN_VALUE)
        return this.owner.emit(null, this)
    }
}
