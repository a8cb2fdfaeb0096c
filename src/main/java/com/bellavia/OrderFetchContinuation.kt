/*
 * Keeps resume state for store.fetch, with fields for an id, an OrderEntity and an index. On
 * resume it stores the Result, sets label's sign bit and calls fetch with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.database.entity.OrderEntity

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderFetchContinuation(val store: OrderStore, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var id: String? = null
    var order: OrderEntity? = null
    var index: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return store.fetch(null, this)
    }
}
