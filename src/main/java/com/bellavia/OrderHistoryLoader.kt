/*
 * Fetches recent orders for an index through the repository, writes a successful list into the
 * database in RECENTS mode, and returns the API result; a failure whose error is not an ApiError
 * is first converted by ResponseUtils.toFailure.
 */
package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode

class OrderHistoryLoader(@JvmField val repository: OrderRepository3) : UseCase<Any?, Any?>() {

    suspend fun loadOrderHistory(index: Int): Any? {
        val result = repository.executeSuspend { repository.api.getRecentOrders(index) }
        if (result is ApiSuccess<*>) {
            val orders = result.data as List<*>
            ResponseUtils.runIn(repository.database,
                    OrderHistoryWriter(repository.database.getOrderWrapperDao(), OrderHistoryMode.RECENTS, orders))
        }
        if (result is Failure) {
            val error = result.error
            if (error !is ApiError) {
                return ResponseUtils.toFailure(error)
            }
        }
        return result
    }

    override suspend fun execute(o: Any?): Any? {
        // The input must be a non-null Number; anything else fails the cast.
        return loadOrderHistory((o as Number).toInt())
    }
}
