package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository

class OrderIdUpdater(
    private val repository: FetchRepository
) : FetchRepositoryBase() {

    /**
     * The selection change is dispatched on the repository dispatcher. Success is returned without
     * checking whether the action worked.
     */
    suspend fun updateSelectedOrder(orderId: String): ApiResult<*> {
        runOn(repository.dispatcher, SetSelectedOrderAction( 1, repository, orderId, null ))
        return success(Unit)
    }

    override suspend fun doExecute(params: Any?): Any? = updateSelectedOrder(params as String)
}
