/*
 * Calls refreshOrderStatus(false); on ApiSuccess saves a copy of the order with an empty meals
 * list and returns ApiSuccess(Unit), while a Failure is returned unchanged.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ApiSuccess

class MenuUseCase(val orderRepository: OrderManager) : UseCase<Unit, Any?>() {

    override suspend fun execute(params: Unit): Any? = (
        when (val result = orderRepository.refreshOrderStatus(false)) {
            is ApiSuccess -> {
                val orderCopy = result.data.copy(meals = emptyList())
                orderRepository.saveOrderEntityFromOrder(orderCopy)
                ApiSuccess(Unit)
            }
            is Failure -> result
        }
    )
}
