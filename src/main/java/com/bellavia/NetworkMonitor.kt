package com.bellavia

import com.bellavia.OrderManager

/**
 * Brings the current order up to date from the server before the fulfilment is reset or a group
 * meal is looked for: OrderManager.refreshOrderDetails refetches it (a group-order
 * participant's by its group order id) and overwrites the cached entity. A failure (the order is
 * gone: NOT_FOUND, or no group order id) is handed back to the caller.
 */
class NetworkMonitor(
    val orderSyncManager: OrderManager,
    val orderRepository: OrderRepository5,
    val preferencesStore: PreferencesStore,
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> = orderSyncManager.refreshOrderDetails()
}
