/*
 * Keeps OrderHistoryLoader.load's working data across suspensions: the snapshot, view model,
 * collections, iterator and counters are saved in fields. invokeSuspend then re-enters load with a
 * null input and this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderHistoryContinuation3(
    @JvmField val owner: OrderHistoryLoader,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var ownerSnapshot: OrderHistorySnapshot? = null

    @JvmField
    var historyEntry: OrderHistoryViewModel? = null

    @JvmField
    var items: Collection<*>? = null

    /**
     * The saved iterator keeps the position within items across a suspension.
     */
    @JvmField
    var iterator: Iterator<*>? = null

    @JvmField
    var pendingItems: Collection<*>? = null

    @JvmField
    var hasMore = false

    @JvmField
    var pageIndex = 0

    @JvmField
    var total = 0

    @JvmField
    var index = 0

    @JvmField
    var count = 0

    @JvmField
    var size = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags this continuation as resumed, so load reads the saved fields instead of starting a
        // new call.
        label = label or Int.MIN_VALUE
        return owner.load(null, this)
    }
}
