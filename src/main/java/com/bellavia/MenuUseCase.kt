package com.bellavia

import com.bellavia.data.network.model.order.order.Order

class MenuUseCase(val orderRepository: OrderManager) : UseCase<Unit, Any?>() {

    /**
     * Reads the order, saves back a copy with some fields replaced, and returns any read failure
     * unchanged.
     */
    override suspend fun execute(params: Unit) = toUseCaseResult(
        when (val result = orderRepository.getOrder(false)) {
            is Success -> {
                val orderCopy = Order.copyWithDefaults(result.data, null, emptyList(), null, null, -65537, 16383)
                orderRepository.updateOrder(orderCopy)
                Success(Unit)
            }
            is Failure -> result
        }
    )
}
