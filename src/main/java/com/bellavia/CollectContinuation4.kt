/*
 * Resumes a suspended StateFlow2.emit call: invokeSuspend stores the outcome in result, sets the
 * sign bit of label, then calls emit again with a null value and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [StateFlow2.emit].
 */
class CollectContinuation4(
    val collector: StateFlow2,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
