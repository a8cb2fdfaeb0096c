package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/** A promotion [code] to put on the order; [fromReward] says whether it is a reward's code. */
data class AddPromotionParams(val code: String, val fromReward: Boolean)

/**
 * Applies a promotion code to the customer's current order (the latest stored one) through
 * OrderRepository5.applyDiscount, and stores the priced order that comes back. Without a stored
 * order the answer is a NoDataError failure.
 */
class AddPromotionToOrderUseCase(
    val orderManager: OrderManager,
    val orderRepository: OrderRepository5,
) : UseCase<AddPromotionParams, ApiResult<*>>() {

    override suspend fun execute(params: AddPromotionParams): ApiResult<*> {
        val order = orderRepository.getLatestOrderEntity()?.order ?: return ResponseUtils.failure(NoDataError)
        val result = orderRepository.applyDiscount(order.orderId, params.code)
        if (result is ApiSuccess<*>) {
            orderManager.saveOrderEntityFromOrder(result.data as Order)
        }
        return result
    }
}
