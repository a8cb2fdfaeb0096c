package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.OrderWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits the stored favorite orders (the order wrappers observed in FAVORITES mode), as
 * [RecentOrdersFlowFactory] does for the recents.
 */
class GetFavoriteOrdersFlowUseCase(
    private val orderHistoryRepository: OrderRepository3
) : FlowUseCase<Unit>() {

    override fun createFlow(params: Unit): Flow<Any?> {
        @Suppress("UNCHECKED_CAST")
        return orderHistoryRepository.observeOrderHistory(OrderHistoryMode.FAVORITES).map { it as List<OrderWrapper> }
    }
}
