/*
 * Holds the suspended state of ContentItemsSource.fetchContentItems, namely a ContentQuery, the
 * last result and a label, and re-enters that method with itself on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation5(
    @JvmField val owner: ContentItemsSource,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var query: ContentQuery? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the label's sign bit and keeps its lower bits before re-entry.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.fetchContentItems(null, null, this)
    }
}
