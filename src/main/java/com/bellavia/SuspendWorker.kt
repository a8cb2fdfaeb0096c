/*
 * Clears the cart of the current order, then reloads the order details. A failed clear is passed
 * to handleError with a retry that reruns execute. Only a successful clear leads to the details
 * refresh.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ApiSuccess

class SuspendWorker(
    private val orderSource: OrderManager,
    private val statusSource: OrderRepository5,
) : BaseUseCase<Unit, ApiResult<Order>>(orderSource) {

    override suspend fun execute(params: Unit): ApiResult<Order> {
        val cleared = when (val result = clearOrder()) {
            is ApiSuccess -> result
            is Failure -> handleError(result.error) { execute(params) }
        }
        val synced = when (cleared) {
            is ApiSuccess -> orderSource.refreshOrderDetails()
            is Failure -> cleared
        }
        return synced
    }

    suspend fun clearOrder(): ApiResult<Unit> {
        // The status is refreshed with false. If that fails, the failure is returned and clearCart
        // is never called.
        val order = when (val result = orderSource.refreshOrderStatus(false)) {
            is ApiSuccess -> result.data as Order
            is Failure -> return result
        }
        return statusSource.clearCart(order.orderId) as ApiResult<Unit>
    }

}
