/*
 * Holds the resume state of fetchRestaurantCount. On resumption it stores the result, sets the
 * label's sign bit and calls that function again with itself, passing null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [OrderFetcher2.fetchRestaurantCount].
 */
class RestaurantCountContinuation(
    val fetcher: OrderFetcher2,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return fetcher.fetchRestaurantCount(null, this)
    }
}
