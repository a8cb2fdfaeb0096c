package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager
import com.bellavia.data.network.model.order.order.Order

/**
 * Built by ServiceFactory kind 25 (the use-case module's registration); ParticipantOrderClosureViewModel
 * holds one and calls no member of it (ReentrantContinuation, which nothing calls, names a suspend process).
 */
class Watcher(
    private val orderSyncManager: OrderSyncManager,
    orderRepository: OrderRepository5
) : UseCase<Unit, ApiResult<Order>>() {
    // Refreshes the stored (participant's group) order and saves it: OrderManager refetches a
    // participant's order by its group order id and overwrites the cached entity.
    override suspend fun execute(params: Unit): ApiResult<Order> = orderSyncManager.refreshOrderDetails()
}
