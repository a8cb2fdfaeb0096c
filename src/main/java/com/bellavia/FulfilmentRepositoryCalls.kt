@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * FulfilmentRepository's calls as the suspend functions its Kotlin callers call: each hands the
 * Java method the caller's continuation, which it resumes (or returns to at once) with the result.
 */
suspend fun FulfilmentRepository.getFulfilment(): Fulfilment? =
    suspendCoroutineUninterceptedOrReturn<Any?> { getFulfilment(it as ContinuationImpl) } as Fulfilment?

suspend fun FulfilmentRepository.clearFulfilment() {
    suspendCoroutineUninterceptedOrReturn<Any?> { clearFulfilment(it as ContinuationImpl) }
}

suspend fun FulfilmentRepository.saveFulfilment(restaurant: Restaurant, deliveryAddress: DeliveryAddress?) {
    suspendCoroutineUninterceptedOrReturn<Any?> { saveFulfilment(restaurant, deliveryAddress, it as ContinuationImpl) }
}
