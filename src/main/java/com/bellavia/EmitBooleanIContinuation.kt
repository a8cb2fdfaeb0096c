/*
 * Continuation for the collector's emit call; each resumption stores the result's value, flags
 * resumeState and calls emit(null, this) again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitBooleanIContinuation : ContinuationImpl {
    var result: Any? = null
    var resumeState: Int = 0
    val collector: StateSelectingFlow

    constructor(collector: StateSelectingFlow, completion: Continuation<Any?>?) : super(completion) {
        this.collector = collector
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low bits, so state 1 becomes
        // 0x80000001.
        val state = this.resumeState or Integer.MIN_VALUE
        this.resumeState = state
        return this.collector.emit(null, this)
    }
}
