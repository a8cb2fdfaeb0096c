/*
 * Marks an order's notification as shown through the repository's order DAO, then returns a
 * success result carrying Unit.
 */
package com.bellavia

import com.bellavia.OrderRepository5

class OrderIdUpdater(
    private val repository: OrderRepository5
) : UseCase<Any?, Any?>() {

    suspend fun updateSelectedOrder(orderId: String): ApiResult<*> {
        // Room runs the update on its own query dispatcher.
        repository.database.getOrderDao().setNotificationShown(orderId)
        return ResponseUtils.success(Unit)
    }

    /**
     * Casts params to String, so passing any other type throws before the update runs.
     */
    override suspend fun execute(params: Any?): Any? = updateSelectedOrder(params as String)
}
