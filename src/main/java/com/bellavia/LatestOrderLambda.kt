/*
 * Writes an order entity to the local database. caseIndex 0 saves it directly. Any other index
 * first looks for stored orders with the same orderId.
 */
package com.bellavia

import com.bellavia.OrderRepository5

import com.bellavia.data.database.entity.OrderEntity

class LatestOrderLambda(
    private val repository: OrderRepository5,
    private val entity: OrderEntity,
    private val caseIndex: Int,
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> saveEntity()
            else -> selectLatestOrder()
        }
    }

    private suspend fun saveEntity() {
        repository.database.getOrderDao().saveOrder(entity)
    }

    private suspend fun selectLatestOrder() {
        val database = repository.database
        val orders = repository.getOrders().map { it.order }
        // Keeps the match with the latest lastUpdateDateTimeUtc; a null time counts as 0, so any
        // dated order beats an undated one.
        val orderForLocation =
            orders.filter { it.orderId == entity.order.orderId }
                .maxByOrNull { it.lastUpdateDateTimeUtc?.time ?: 0L }

        if (orderForLocation != null) {
            // Store the most recently updated matching order in one transaction
            ResponseUtils.withTransaction(
                database,
                UpdateOrderTask(
                    repository,
                    entity,
                    orderForLocation,
                ),
            )
        } else {
            // No stored order shares the orderId, so the entity is saved as new.
            repository.database.getOrderDao().saveOrder(entity)
        }
    }
}
