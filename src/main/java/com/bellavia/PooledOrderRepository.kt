package com.bellavia

/**
 * The pooled orders' source (ServiceFactory2 25; Scope2's repository): the customer's recent
 * orders at the restaurant of their last order, from the order service through [executeSuspend].
 * A success carries Pair(recent orders, restaurant id), what OrderRepository7.selectOrders reads.
 * These are account calls: without a stored token (a guest) none is sent and the result is
 * NotSignedInError, as OrderCountSuspendLambda guards the same last-restaurant call.
 */
class PooledOrderRepository(
    val api: OrderApi,
    val tokenProvider: TokenProvider,
) : ApiCallWrapper() {

    suspend fun getRecentOrders(): ApiResult<*> {
        if (tokenProvider.token.isNullOrEmpty()) return Failure(NotSignedInError)
        return executeSuspend {
            val restaurantId = api.getLastOrderedRestaurant().restaurantId
            Pair(api.getRecentOrders(restaurantId), restaurantId)
        }
    }
}
