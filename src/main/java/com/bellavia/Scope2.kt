package com.bellavia

import kotlinx.coroutines.flow.Flow

/**
 * The pooled orders' flow (ServiceFactory2 26; OrderRepository7's menuSource, the
 * restaurantResult of selectOrders): the customer's recent orders from [repository], made by
 * [flowFactory].
 */
class Scope2(
    private val flowFactory: PooledOrderFlowFactory,
    private val repository: PooledOrderRepository,
) {
    fun scopedFlow(params: Unit): Flow<ApiResult<*>> =
        flowFactory.create { repository.getRecentOrders() }
}
