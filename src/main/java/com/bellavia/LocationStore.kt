/*
 * Loads an order by code. If a stored entity with a non-null order exists, that order is returned
 * without a network call. Otherwise the order is fetched remotely and the order is taken from the
 * response. On success it is saved before being returned, and a failure is returned unchanged
 * without being saved.
 */
package com.bellavia

import com.bellavia.ApiSuccess
import com.bellavia.Failure as NetworkFailure
import com.bellavia.data.database.entity.OrderEntity

/**
 * Loads an order from local storage first, then from the remote server
 */
class LocationStore(
    val orderRepository: OrderRepository5
) : UseCase<String, BaseResource>() {
    override suspend fun execute(orderId: String): BaseResource {
        (orderRepository.loadOrderByCode(orderId) as OrderEntity?)?.order?.let { o ->
            return ResponseUtils.success(o)
        }
        val response = when (val result = orderRepository.fetchOrder(orderId)) {
            is ApiSuccess -> ApiSuccess(result.data.order)
            is NetworkFailure -> result
        }
        when (response) {
            is ApiSuccess -> orderRepository.saveOrder(response.data)
            is NetworkFailure -> {}
        }
        return response
    }
}
