/*
 * Use case that asks the order DAO for unnotified orders with the delivered status and returns a
 * success result holding their ids, in the order the DAO gives them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.bellavia.OrderRepository5

import kotlin.collections.collectionSizeOrDefault

import com.bellavia.data.database.entity.OrderEntity

final class LoadDeliveredOrderNumbersSuspend(val orderRepository: OrderRepository5) :
    UseCase<Unit, Any?>() {

    suspend fun loadDeliveredOrderNumbers(unit: Unit): Any? {
        val status = DeliveryStatus.DELIVERED.status
        val dao = orderRepository.database.getOrderDao()
        val flow = dao.getUnnotifiedOrders(
            status
        ) as Iterable<OrderEntity>
        // The list is presized from the result's size when it is a Collection, and to 10
        // otherwise.
        val list = ArrayList<Any?>(flow.collectionSizeOrDefault(10))
        for (entity in flow) {
            list.add(entity.id)
        }
        // An empty DAO result still yields a success, holding an empty list.
        return ResponseUtils.success(list)
    }

    override suspend fun execute(params: Unit): Any? =
        loadDeliveredOrderNumbers(params)
}
