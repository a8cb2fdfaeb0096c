package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * A do-nothing source: actions have no effect, fetches succeed with Unit, and queries always
 * return false.
 */
class EmptyOrderService : AuthTokenSource {
    override fun applyOptions(options: Map<*, *>) = Unit

    override fun clearCart() = Unit

    override fun fetchMenu(request: MenuRequest): ApiSuccess<Unit> = ApiSuccess(Unit)

    override suspend fun fetchItemsPage(page: Int): Boolean = false

    override fun loadCart(coroutine: MultiLambdaCoroutine): ApiSuccess<Unit> = ApiSuccess(Unit)

    override fun refresh() = Unit

    override fun reset() = Unit

    override fun matchesSelection(order: Int, orderId: String): Boolean = false

    override fun setCouponCode(token: String) = Unit

    override suspend fun submitOrder(
        order: Order,
        consent: String?,
    ): Unit = Unit
}
