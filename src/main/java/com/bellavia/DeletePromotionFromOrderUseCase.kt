package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * Takes a promotion off the current order (the twin checkout view model's constructor takes it;
 * RewardsViewModel5's redeem click calls it for an applied reward): the latest stored order's
 * promotion [execute]'s code goes through OrderRepository5.removeDiscount, and the priced order
 * that comes back is stored. Without a stored order the answer is a NoDataError failure.
 */
class DeletePromotionFromOrderUseCase(
    val orderRepository: OrderRepository5,
) {
    suspend fun execute(code: String): ApiResult<*> {
        val order = orderRepository.getLatestOrderEntity()?.order ?: return ResponseUtils.failure(NoDataError)
        val result = orderRepository.removeDiscount(order.orderId, code)
        if (result is ApiSuccess<*>) {
            orderRepository.saveOrder(result.data as Order)
        }
        return result
    }
}
