package com.bellavia

import kotlinx.coroutines.flow.Flow

/**
 * The pooled orders' flow (ServiceFactory2 26; OrderRepository7's menuSource): the customer's
 * active orders from [repository], polled through [flowFactory].
 */
class Scope2(
    private val flowFactory: PooledOrderFlowFactory,
    private val repository: PooledOrderRepository,
) {
    fun scopedFlow(params: Unit): Flow<ApiResult<*>> =
        flowFactory.create(POLL_INTERVAL_MS) { repository.getActiveOrders(BUFFER_MINUTES) }

    private companion object {
        const val POLL_INTERVAL_MS = 30_000L
        const val BUFFER_MINUTES = 30
    }
}
