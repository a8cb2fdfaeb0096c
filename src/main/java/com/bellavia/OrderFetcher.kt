package com.bellavia

import com.bellavia.UseCase as BaseUseCase

import com.bellavia.ResponseUtils as ResultUtils

import com.bellavia.data.network.model.order.common.OrderResponse

class OrderFetcher(val service: OrderRepository) : BaseUseCase<Any?, Any?>() {
    override suspend fun execute(o: Any?): Any? {
        // Throws ClassCastException unless the argument is a String order id.
        return fetchOrder(o as String)
    }

    suspend fun fetchOrder(orderId: String): Any? {
        val result = service.execute(OrderRequestBlock(3, service, orderId, null))
        // On success only the order is kept. A failure passes through unchanged.
        val mapped = when (result) {
            is NetworkSuccess -> {
                val response = result.data as OrderResponse
                NetworkSuccess(response.order)
            }
            is NetworkFailure -> result
        }
        return ResultUtils.wrap(mapped)
    }
}
