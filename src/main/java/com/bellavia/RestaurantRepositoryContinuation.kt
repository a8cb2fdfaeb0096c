/*
 * Suspension frame for RestaurantRepository.loadRestaurant: it stores the resumed result and marks
 * label. Then it calls loadRestaurant again with itself, so the call continues from its saved
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RestaurantRepositoryContinuation(
    val repository: RestaurantRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.loadRestaurant(
            null, this
        )
    }
}
