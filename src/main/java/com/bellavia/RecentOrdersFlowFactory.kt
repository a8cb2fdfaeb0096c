package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.OrderRepository3 as AnalyticsTracker
import kotlinx.coroutines.flow.Flow

/**
 * Emits the order history observed in RECENTS mode, wrapped by FavoritesMapper with mode argument
 * 1.
 */
class RecentOrdersFlowFactory(
    private val orderHistoryRepository: AnalyticsTracker
) : FlowUseCase<Unit>() {
    
    override fun createFlow(data: Unit): Flow<Any?> {
        return FavoritesMapper(orderHistoryRepository.observeOrderHistory(OrderHistoryMode.RECENTS), 1)
    }
}
