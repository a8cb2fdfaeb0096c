/*
 * Stores an order as the current order. When invoked, it builds an OrderEntity keyed by the order
 * id with status CURRENT, orderSrc as cacheDate and isValid as the group-order participant flag.
 * It then hands OrderDaoCallable to Room's performSuspending on the order DAO's database.
 */
package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.network.model.order.order.Order
import androidx.room.util.performSuspending

class SaveCurrentOrderLambda(
    private val repository: OrderRepository5,
    private val order: Order,
    private val orderSrc: String,
    private val isValid: Boolean,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val dao = repository.database.getOrderDao()
        performSuspending(
            dao.db,
            false,
            true,
            OrderDaoCallable(
                dao,
                OrderEntity(
                    id = order.orderId,
                    order = order,
                    status = OrderStatus.CURRENT,
                    cacheDate = orderSrc,
                    isGroupOrderParticipant = isValid,
                ),
                1
            )
        )
    }
}
