/*
 * Resumption frame for MappingCollector.emit: on resume it saves the incoming result, sets the
 * sign bit of label, and calls emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation75(val collector: MappingCollector, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var result: Result<Any?> = Result.success(null)
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null, this)
    }
}
