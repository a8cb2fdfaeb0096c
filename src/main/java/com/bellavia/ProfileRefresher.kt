package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

class ProfileRefresher(
    private val accountService: OrderSyncManager
) : UseCase<Unit, Any?>() {
    /**
     * The false argument is passed through to refreshProfile unchanged.
     */
    suspend operator fun invoke(unit: Unit) = accountService.refreshProfile(false).unwrap()

    override suspend fun execute(params: Unit): Any? = invoke(params)
}
