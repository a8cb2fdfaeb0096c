package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

class ProfileRefresher(
    private val accountService: OrderSyncManager
) : UseCase<Unit, Any?>() {
    /**
     * The false argument is passed through to refreshOrderStatus unchanged.
     */
    override suspend fun execute(params: Unit): Any? = accountService.refreshOrderStatus(false).unwrap()
}
