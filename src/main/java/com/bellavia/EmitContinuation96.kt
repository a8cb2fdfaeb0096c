/*
 * Continuation for StateSelectingFlow.emit. When resumed, it stores the result, sets label's top
 * bit and calls emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation96<T>(flowCollector: StateSelectingFlow<T>, continuation: Continuation<Any?>) :
    ContinuationImpl(continuation) {
    // Flow whose emit is resumed through this continuation
    @JvmField
    val flow: StateSelectingFlow<T>

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    init {
        this.flow = flowCollector
    }

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // Example: a label of 2 becomes -2147483646.
        label = label or Integer.MIN_VALUE
        return flow.emit(null, this)
    }
}
