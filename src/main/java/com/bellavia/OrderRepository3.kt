package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.ActiveOrderResponse
import androidx.room.coroutines.createFlow

class OrderRepository3(
    val api: OrderApi,
    val database: ChipotleDatabase
) : ApiCallWrapper() {
    /** The responses cached by their call's key, shared with the other fetchers (CachedStatusFetcher's). */
    private val activeOrdersCache get() = lazyValue.value

    /**
     * Fetches the active orders. A successful response is cached for 3000 ms under a key
     * made of this class name, the calling method name and the filter.
     */
    suspend fun fetchActiveOrders(filter: Int): ApiResult<List<ActiveOrderResponse>> {
        // Frame 0 is this method itself, so the key is fixed per method; the filter argument is
        // part of it so different filters keep separate entries.
        val cacheKey = "${this::class.java.name}_${Throwable().stackTrace.getOrNull(0)?.methodName}_$filter"
        // An entry at most ttl ms old is served; for example cached at 1000 with ttl 3000 is still
        // returned at 4000 but not at 4001.
        activeOrdersCache.get(cacheKey)?.let { entry ->
            if (System.currentTimeMillis() - entry.cachedAt <= entry.ttl) {
                return ApiSuccess(entry.data as List<ActiveOrderResponse>)
            }
        }
        val result = executeSuspend { api.getRecentSubmittedOrders(filter) }
        // Only successes are cached, so a failure is retried on the next call.
        if (result is ApiSuccess) {
            activeOrdersCache.put(
                cacheKey,
                CacheEntry(
                    data = result.data,
                    cachedAt = System.currentTimeMillis(),
                    ttl = 3000L
                )
            )
        }
        return result as ApiResult<List<ActiveOrderResponse>>
    }

    /**
     * The flow re-queries whenever the order_wrapper table changes.
     */
    fun observeOrderHistory(orderHistoryMode: OrderHistoryMode): OrderHistoryFlow {
        val orderHistoryEntityDao = database.getOrderWrapperDao()
        return OrderHistoryFlow(
            createFlow(
                orderHistoryEntityDao.db, false,
                arrayOf("order_wrapper"),
                OrderWrapperDaoBlock(orderHistoryEntityDao, orderHistoryMode, 0)
            ),
            0
        )
    }
}
