package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The order source that RewardsViewModel (ViewModelFactory4's last case) and RewardsViewModel4
 * (ViewModelCreator's case 15) are given from the scope: the current order (the latest stored
 * order, or none), read again whenever the order table changes (RewardsViewModel4's state load
 * marks the reward applied to it). The order repository comes from Koin, as in CartRepository.
 */
class OrderSource2 : KoinComponent {
    private val orderRepository: OrderRepository5 by inject()

    fun observe(): Flow<OrderWrapper> =
        orderRepository.observeOrders().map { OrderWrapper(orderRepository.getLatestOrderEntity()?.order) }
}
