package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class ToggleFlow(
    fu: OrderSyncManager, @JvmField val source: OrderRepository5) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        val orders = source.observeOrders()
        // Wraps the observed orders in a transform with mode 4 and this flow as owner.
        return FlowTransform(4, orders, this).distinctUntilChanged()
    }
}
