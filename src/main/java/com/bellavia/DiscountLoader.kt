package com.bellavia

import com.bellavia.ApiResult as Result
import com.bellavia.ApiSuccess as Success
import com.bellavia.Failure as ErrorState
import com.bellavia.OrderManager as OrderSyncManager
import com.bellavia.OrderRepository5 as DiscountRepository

import com.bellavia.data.network.model.order.order.Order

class DiscountLoader(
    private val orderRepository: OrderSyncManager,
    private val discountRepository: DiscountRepository
) : BaseUseCase<Unit, Result<Unit>>(orderRepository) {

    override suspend fun execute(params: Unit): Result<Unit> {
        var discountsResult = fetchDiscounts()
        if (discountsResult is ErrorState) {
            // Failures go through the shared error handler, which gets the load to run again
            discountsResult = handleError(discountsResult.error) { fetchDiscounts() }
        }
        // Callers learn only success or failure; the returned orders are dropped here.
        val result = when (discountsResult) {
            is Success -> Success(Unit)
            is ErrorState -> discountsResult
        }
        return result
    }

    /**
     * Applies every discount code on the fetched order, sending a missing code as an empty string;
     * one failed application fails the combined result.
     */
    suspend fun fetchDiscounts(): Result<List<Order>?> {
        val discountsResult = when (val result = orderRepository.refreshOrderStatus(false)) {
            is Success -> {
                val order = result.data
                order.discounts
                    .map { discount ->
                        discountRepository.applyDiscount(order.orderId, discount.discountCode ?: "")
                    }
                    .combineResults()
            }
            is ErrorState -> result
        }
        when (discountsResult) {
            is Success -> {
                val orders = discountsResult.data
                // An order without discounts leaves nothing to save. Only the last returned order
                // is saved, and the result is returned unchanged.
                if (!orders.isNullOrEmpty()) {
                    val lastOrder: Order = orders.last()
                    orderRepository.saveOrderEntityFromOrder(lastOrder)
                }
                return discountsResult
            }
            is ErrorState -> return discountsResult
        }
    }
}
