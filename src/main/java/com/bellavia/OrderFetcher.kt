/*
 * Fetches an order by id through the repository. On success it unwraps the OrderResponse, so
 * callers get an ApiSuccess that holds only the order. Failures pass through unchanged.
 */
package com.bellavia

import com.bellavia.UseCase as BaseUseCase
import com.bellavia.OrderRepository5

import com.bellavia.ResponseUtils

import com.bellavia.data.network.model.order.common.OrderResponse

class OrderFetcher(val service: OrderRepository5) : BaseUseCase<Any?, Any?>() {
    override suspend fun execute(o: Any?): Any? {
        // The input must be a String, or the cast throws ClassCastException.
        return fetchOrder(o as String)
    }

    suspend fun fetchOrder(orderId: String): Any? {
        val result = service.fetchOrder(orderId)
        val mapped = when (result) {
            is ApiSuccess<*> -> {
                val response = result.data as OrderResponse
                ApiSuccess(response.order)
            }
            is Failure -> result
        }
        return mapped
    }
}
