/*
 * Saves the state of a suspended OrderSyncManager.fetch call, namely its text and a resume label.
 * On resumption it calls fetch with null, so fetch restores the text from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation9(val owner: OrderSyncManager, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    /**
     * Kept here because fetch receives null on resumption.
     */
    var text: String? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flag the continuation as resumed so fetch continues from the saved state.
        label = label or Int.MIN_VALUE
        return owner.fetch(null, this)
    }
}
