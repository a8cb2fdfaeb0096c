package com.bellavia

/**
 * Removes an order from the customer's favorites (the String is its order id). On success the
 * favorites and the recent orders are synced again, since both lists held the order.
 */
class MenuSource(
    val singleUseCase: OrderRepository3,
    val flow1: FavoriteSyncAction,
    val flow2: SyncRecentFetchUseCase
) : UseCase<String, ApiResult<*>>() {

    /**
     * On success both flows get true before the result is returned; on failure neither is touched.
     */
    override suspend fun execute(params: String): ApiResult<*> {
        return when (val result = singleUseCase.executeSuspend { singleUseCase.api.deleteFavorite(params) }) {
            is ApiSuccess<*> -> {
                flow1.execute(true)
                flow2.execute(true)
                result
            }

            else -> {
                result
            }
        }
    }
}
