/*
 * Refreshes the current order, applies each of its discount codes, and saves the order from the
 * last application. execute runs fetchDiscounts once, sends a Failure to handleError with a retry
 * lambda, and turns any success into Unit, so callers only learn whether the load worked.
 */
package com.bellavia

import com.bellavia.ApiResult
import com.bellavia.ApiSuccess
import com.bellavia.Failure
import com.bellavia.OrderManager
import com.bellavia.OrderRepository5

import com.bellavia.data.network.model.order.order.Order

class DiscountLoader(
    private val orderRepository: OrderManager,
    private val discountRepository: OrderRepository5
) : BaseUseCase<Unit, ApiResult<Unit>>(orderRepository) {

    override suspend fun execute(params: Unit): ApiResult<Unit> {
        var discountsResult = fetchDiscounts()
        if (discountsResult is Failure) {
            // Failures go through the shared error handler, which gets the load to run again
            discountsResult = handleError(discountsResult.error) { fetchDiscounts() }
        }
        val result = when (discountsResult) {
            is ApiSuccess -> ApiSuccess(Unit)
            is Failure -> discountsResult
        }
        return result
    }

    /**
     * If the status refresh fails, that Failure is returned as is and no discount is applied. A
     * discount with a null code is sent with an empty string.
     */
    suspend fun fetchDiscounts(): ApiResult<List<Order>?> {
        val discountsResult = when (val result = orderRepository.refreshOrderStatus(false)) {
            is ApiSuccess -> {
                val order = result.data
                order.discounts
                    .map { discount ->
                        discountRepository.applyDiscount(order.orderId, discount.discountCode ?: "")
                    }
                    .combineResults()
            }
            is Failure -> result
        }
        when (discountsResult) {
            is ApiSuccess -> {
                val orders = discountsResult.data
                // Only the last order in the combined list is saved. A null or empty list saves
                // nothing but is still returned as a success.
                if (!orders.isNullOrEmpty()) {
                    val lastOrder: Order = orders.last()
                    orderRepository.saveOrderEntityFromOrder(lastOrder)
                }
                return discountsResult
            }
            is Failure -> return discountsResult
        }
    }
}
