package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.order.order.Order

/**
 * An order by its id, from the stored orders (the readable view models call it
 * GetOrderByIdUseCase): a success with the order, or a failure with NoDataError when no stored
 * order has that id.
 */
class Network3(private val orderRepository: OrderRepository5) : UseCase<String, ApiResult<Order>>() {

    override suspend fun execute(params: String): ApiResult<Order> {
        val entity = orderRepository.loadOrderById(params) as OrderEntity?
        return if (entity != null) ApiSuccess(entity.order) else Failure(NoDataError)
    }

    /** Whether the order's tracking is already running: a success with true once the order is stored. */
    suspend fun isActive(orderId: String): ApiResult<Boolean> = ApiSuccess(execute(orderId) is ApiSuccess<*>)
}
