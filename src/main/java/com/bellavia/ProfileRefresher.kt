package com.bellavia

import com.bellavia.OrderManager

class ProfileRefresher(
    private val accountService: OrderManager
) : UseCase<Unit, Any?>() {
    /**
     * The false argument is passed through to refreshOrderStatus unchanged. The result is handed
     * back as it is: its caller (BottomNavViewModel's active order) reads the order out of it, and a
     * failure as no order.
     */
    override suspend fun execute(params: Unit): Any? = accountService.refreshOrderStatus(false)
}
