package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ToggleFlow(
    fu: OrderSyncManager, @JvmField val source: OrderRepository5) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        val orders = source.observeOrders()
        // Wraps the observed orders in a transform with mode 4 and this flow as owner.
        // Mode 4: whether the latest stored order is in progress (OrderManager.isInProgress).
        return orders.map { OrderSyncManager.isInProgress(it.firstOrNull()) }.distinctUntilChanged()
    }
}
