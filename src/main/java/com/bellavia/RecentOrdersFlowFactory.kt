package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.OrderRepository3
import com.bellavia.data.network.model.order.common.OrderWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits the order history observed in RECENTS mode, wrapped by FavoritesMapper with mode argument
 * 1.
 */
class RecentOrdersFlowFactory(
    private val orderHistoryRepository: OrderRepository3
) : FlowUseCase<Unit>() {
    
    override fun createFlow(data: Unit): Flow<Any?> {
        // Mode 1: the recent order wrappers, as the list the history flow gives.
        @Suppress("UNCHECKED_CAST")
        return orderHistoryRepository.observeOrderHistory(OrderHistoryMode.RECENTS).map { it as List<OrderWrapper> }
    }
}
