/*
 * Continuation state for PickupTimesFetcher.fetch. It holds the step label, the last resume result
 * and a reference slot. On resume it stores the result, flags the label, and re-enters fetch with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class PickupTimesContinuation(cont: Continuation<Any?>?) : ContinuationImpl(cont) {

    var refHolder: Ref.ObjectRef<*>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit marks a resume. emitAndAwait uses the same bit to recognise and reuse its
        // own continuation.
        this.label = this.label or Int.MIN_VALUE
        return PickupTimesFetcher.fetch(0L, null, this)
    }
}
