/*
 * Holds resume state for Flow2.emit. invokeSuspend stores the resumed value in result, ORs
 * Int.MIN_VALUE into label to set its sign bit while keeping the low bits, and calls emit again
 * with null and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapperContinuation10(
    @JvmField val collector: Flow2,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null, this)
    }
}
