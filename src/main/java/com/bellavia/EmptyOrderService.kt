/*
 * Implements OrderRepository6 without doing any work. Each setter and command ignores its input,
 * both suspend loads return ApiSuccess(Unit), submitOrder returns without sending anything, and
 * every boolean query, isConfigured included, answers false.
 */
package com.bellavia

import com.bellavia.OrderRepository6
import com.bellavia.data.network.model.order.order.Order

class EmptyOrderService : OrderRepository6 {
    override fun applyOptions(options: Map<String, String>) = Unit

    override fun clearCart() = Unit

    override suspend fun fetchMenu(): ApiSuccess<Unit> = ApiSuccess(Unit)

    /**
     * Reports false for every page, whatever its number.
     */
    override suspend fun fetchItemsPage(page: Int): Boolean = false

    override suspend fun loadCart(): ApiSuccess<Unit> = ApiSuccess(Unit)

    override fun refresh() = Unit

    override fun reset() = Unit

    override fun matchesSelection(order: Int, orderId: String): Boolean = false

    override fun setCouponCode(token: String) = Unit

    override val isConfigured: Boolean = false

    override fun setPrimaryColor(colorRes: Int) = Unit

    override suspend fun submitOrder(
        order: Order,
        consent: String?,
    ): Unit = Unit
}
