/*
 * Carries the state of a suspended ChunkedSource.emitChunk call: invokeSuspend saves the resumed
 * value into result, then calls emitChunk again, passing this same object back with its fields
 * intact.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IndexedContinuation2(
    @JvmField val outer: ChunkedSource,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var owner: ChunkedSource? = null
    @JvmField
    var indexedItem: IndexedValue<*>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label = this.label or Int.MIN_VALUE
        return outer.emitChunk(null, this)
    }
}
