/*
 * Wraps one add-meal request; invoking it calls addGroupMeal when dispatchKind is 0 and
 * addOnlineMeal for any other value, with the same requestId and body.
 */
package com.bellavia

import com.bellavia.data.network.model.order.common.AddMealBodyWrapper

/** Functor wrapper for forwarding to the API calls */
class AddMealAction(val dispatchKind: Int, val repository: OrderRepository5, val requestId: String, val body: AddMealBodyWrapper) {
    suspend operator fun invoke(): Any? =
        when (dispatchKind) {
            0 -> repository.apiService.addGroupMeal(requestId, body)
            else -> repository.apiService.addOnlineMeal(requestId, body)
        }

}
