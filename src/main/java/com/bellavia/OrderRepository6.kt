package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * Order and cart storage operations; the suspend-style calls are suspend functions.
 * (The pickup-arrival SDK's side of an order: ConnectivityChecker implements it over FlyBuy,
 * EmptyOrderService does nothing; implementers name it AuthTokenSource.)
 */
interface OrderRepository6 {

    suspend fun loadCart(): Any

    fun setCouponCode(token: String)

    fun clearCart()

    suspend fun submitOrder(order: Order, pickupTime: String?)

    fun applyOptions(options: Map<String, String>)

    fun reset()

    suspend fun fetchMenu(): Any

    suspend fun fetchItemsPage(siteId: Int): Boolean

    fun matchesSelection(id: Int, orderId: String): Boolean

    fun refresh()

    /** Whether the SDK's managers are configured (reset() has run once without failing). */
    val isConfigured: Boolean

    /** The colour (a colour resource) the SDK's screens and notifications are tinted with. */
    fun setPrimaryColor(colorRes: Int)
}
