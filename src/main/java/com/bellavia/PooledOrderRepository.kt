package com.bellavia

/**
 * The pooled orders' source (ServiceFactory2 25; Scope2's repository): the customer's recently
 * submitted (active) orders from the order service through [executeSuspend].
 */
class PooledOrderRepository(
    val api: OrderApi,
) : ApiCallWrapper() {

    suspend fun getActiveOrders(bufferMinutes: Int): ApiResult<*> =
        executeSuspend { api.getRecentSubmittedOrders(bufferMinutes) }
}
