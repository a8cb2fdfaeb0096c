package com.bellavia

/**
 * The pooled orders' source (ServiceFactory2 25; Scope2's repository): the customer's recent
 * orders at the restaurant of their last order, from the order service through [executeSuspend].
 * A success carries Pair(recent orders, restaurant id), what OrderRepository7.selectOrders reads.
 */
class PooledOrderRepository(
    val api: OrderApi,
) : ApiCallWrapper() {

    suspend fun getRecentOrders(): ApiResult<*> = executeSuspend {
        val restaurantId = api.getLastOrderedRestaurant().restaurantId
        Pair(api.getRecentOrders(restaurantId), restaurantId)
    }
}
