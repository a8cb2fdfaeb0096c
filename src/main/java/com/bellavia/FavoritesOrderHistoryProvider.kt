package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoritesOrderHistoryProvider(
    private val orderHistoryRepository: OrderRepository3
) : FavoritesWatcher<Unit, List<OrderHistoryItem>>() {
    /**
     * Each emission of favourite history is mapped to OrderHistoryItem, keeping only id, title and
     * subtitle.
     */
    override fun favoritesFlow(data: Unit): Flow<List<OrderHistoryItem>> {
        return orderHistoryRepository
            .observeOrderHistory(mode = OrderHistoryMode.FAVORITES)
            .map { history ->
                history.map {
                    OrderHistoryItem(
                        id = it.id,
                        title = it.title,
                        subtitle = it.subtitle
                    )
                }
            }
    }
}
