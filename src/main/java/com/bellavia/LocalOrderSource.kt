package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * The Retrofit interface of the local-order service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface LocalOrderSource {
    /**
     * Submits the order with the given value and answers the updated order
     * (OrderRepository5.submitOrder). No file holds this call's endpoint, so it carries no HTTP
     * annotation: Retrofit rejects the call (an error result to the caller) until the endpoint is
     * known.
     */
    suspend fun submitOrder(orderId: String, value: String): Order

    /**
     * Moves the order [orderId] to the restaurant [restaurantId] and answers the updated order
     * (FetchTimeSlotAction kind 0, the restaurant change of SubmitOrderUseCase2). Like submitOrder,
     * no file holds its endpoint, so it carries no HTTP annotation.
     */
    suspend fun fetch(orderId: String, restaurantId: Int): Order
}
