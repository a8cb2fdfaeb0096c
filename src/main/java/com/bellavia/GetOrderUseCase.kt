package com.bellavia

import com.bellavia.data.network.model.order.common.OrderResponse

/**
 * Loads one order by id (the order-status screen's getOrder) and pairs it with the progress its
 * own status gives: a delivery order's delivery status, a pickup order's kitchen step.
 */
class GetOrderUseCase(
    private val orderRepository: OrderRepository5,
) : UseCase<String, ApiResult<OrderStatusResult>>() {
    override suspend fun execute(params: String): ApiResult<OrderStatusResult> =
        when (val result = orderRepository.fetchOrder(params)) {
            is ApiSuccess<*> -> {
                val order = (result.data as OrderResponse).order
                val status: ChoiceBase = if (order.delivery != null) {
                    Delivery2(StatusParser.parseStatus(order.orderStatus, DeliveryStatus.SCHEDULED))
                } else {
                    PickUp(OrderStatus2.Companion.fromKitchenStatus(order.orderStatus, OrderStatus2.RECEIVED))
                }
                ApiSuccess(OrderStatusResult(order, status))
            }
            is Failure -> result
        }
}
