/*
 * Holds the resume state, last result and an item list for OrderService.fetchMeals.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ListContinuation2(
    val owner: OrderService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var state: Int = 0
    var result: Any? = null
    var items: ArrayList<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        state = state or Int.MIN_VALUE
        // Resumes fetchMeals with null arguments and this object as its continuation.
        return owner.fetchMeals(null, null, this)
    }
}
