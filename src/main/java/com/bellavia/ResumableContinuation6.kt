/*
 * Continuation that keeps the live locals of LoadEvent.process across suspension, such as
 * iterators, collections and index arrays. label records where process resumes.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import androidx.paging.LoadType

class ResumableContinuation6(
    val outer: LoadEvent,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var label: Int = 0
    var state: LoadType? = null
    var block: Function2<*, *, *>? = null
    var iterator: Iterator<*>? = null
    var collection: Collection<*>? = null
    var owner: LoadEvent? = null
    var entry: HistoryGroup? = null
    var pendingIterator: Iterator<*>? = null
    var resultCollection: Collection<*>? = null
    var valuesCollection: Collection<*>? = null
    var pendingCollection: Collection<*>? = null
    var result: Any? = null
    var indexes: IntArray? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the Result wrapper as passed in, without unwrapping it.
        this.result = result
        // Sets the sign bit while keeping the lower bits of label, then re-enters outer.process
        // with this continuation.
        label = label or Int.MIN_VALUE
        return outer.process(null, this)
    }
}
