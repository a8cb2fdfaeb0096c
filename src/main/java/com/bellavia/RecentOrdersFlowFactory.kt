package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode

/**
 * Emits the order history observed in RECENTS mode, wrapped by FavoritesMapper with mode argument
 * 1.
 */
class RecentOrdersFlowFactory(
    private val orderHistoryRepository: AnalyticsTracker
) : FlowUtils<Unit>() {
    
    override fun createFlow(data: Unit): ResultFlow {
        return FavoritesMapper(orderHistoryRepository.observeOrderHistory(OrderHistoryMode.RECENTS), 1)
    }
}
