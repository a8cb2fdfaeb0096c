/*
 * Looks up the stored order wrapper for an order id by running an OrderWrapperByIdQuery through
 * Room's performSuspending on the DAO's database. It returns a success holding the wrapper, or
 * Failure(NoDataError).
 */
package com.bellavia

import com.bellavia.data.database.entity.OrderWrapperEntity
import androidx.room.util.performSuspending

class OrderWrapperFetcher(private val container: OrderRepository3) : UseCase<String, Any?>() {
    suspend fun fetchOrderWrapper(orderId: String): Any? {
        val databaseContext = container.database.getOrderWrapperDao()
        val orderEntity = performSuspending(
            databaseContext.db,
            true,
            false,
            OrderWrapperByIdQuery(orderId)
        ) as OrderWrapperEntity?
        val orderInfo = orderEntity?.orderWrapper
        // A row whose orderWrapper is null fails the same way as a missing row.
        return if (orderInfo != null) ResponseUtils.success(orderInfo) else Failure(NoDataError)
    }

    override suspend fun execute(params: String): Any? {
        return fetchOrderWrapper(params)
    }
}
