/*
 * Resumes EventSink.fetchOrderHistory: invokeSuspend saves the result, sets label's top bit while
 * keeping its low bits (1 becomes 0x80000001), and calls fetchOrderHistory again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchOrderHistoryContinuation(
    val owner: EventSink,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0
    override fun invokeSuspend(r: Result<Any?>): Any? {
        result = r
        label = label or Int.MIN_VALUE
        return owner.fetchOrderHistory(null, null, false, this)
    }
}
