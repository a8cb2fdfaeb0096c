/*
 * Turns the favorites order history into list rows, emitting again whenever the repository's
 * history flow emits.
 */
package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.OrderWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoritesOrderHistoryProvider(
    private val orderHistoryRepository: OrderRepository3
) : FlowUseCase<Unit>() {
    override fun createFlow(params: Unit): Flow<Any?> {
        return orderHistoryRepository
            .observeOrderHistory(orderHistoryMode = OrderHistoryMode.FAVORITES)
            .map { history ->
                (history as List<OrderWrapper>).map {
                    // Each row uses the order id and favorite name; the subtitle joins meal names
                    // with ", ", null names as empty.
                    OrderHistoryItem(
                        id = it.orderId,
                        title = it.favoriteName,
                        subtitle = it.order.meals.joinToString { meal -> meal.mealName.orEmpty() }
                    )
                }
            }
    }
}
