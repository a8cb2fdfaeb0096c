package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository

class SuspendActionLambda5(
    private val repository: FetchRepository,
    private val mode: Int
) {
    /**
     * Mode 0 clears or queries the order cache and returns Unit; any other mode returns the API
     * fetch result.
     */
    suspend operator fun invoke(): Any? {
        return when (this.mode) {
            0 -> {
                val v = repository.database.cacheDao()
                performSuspending(
                    v.database,
                    false,
                    true,
                    OrderCacheQuery(14)
                )
                Unit
            }
            else -> repository.apiService.fetch()
        }
    }
}
