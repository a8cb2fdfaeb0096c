package com.bellavia

import com.bellavia.OrderRepository5
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.order.order.Order

// The order repository's write tasks, which DataTaskContinuation's cases 16
// and 17 call.

/**
 * DataTaskContinuation case 16: stores [order] as an ACTIVE order row, cached at [cacheDate].
 */
class SaveOrderTask(val firstArg: OrderRepository5, val secondArg: Order, val thirdArg: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val order2 = this.secondArg
        val fetchRepository = this.firstArg
        val orderId = order2.orderId
        val orderDao = fetchRepository.database.getOrderDao()
        // The existing row is read first so its rewards status survives the rewrite; a new
        // order starts with SHOW.
        val existing = performBlocking(orderDao.database, true, false, OrderByIdQuery(orderId))
        val rewardsStatus = existing?.orderRewardsStatus ?: OrderStatusRewards.SHOW
        val orderDao2 = fetchRepository.database.getOrderDao()
        // Each write resets the status to ACTIVE whatever it was before.
        val orderEntity = OrderEntity(order2.orderId, order2, OrderStatus.ACTIVE, this.thirdArg, orderRewardsStatus = rewardsStatus)
        performSuspending(orderDao2.database, false, true, OrderDaoCallable(orderDao2, orderEntity, 1))
        return Unit
    }
}

/**
 * DataTaskContinuation case 17: rewrites the stored row of [secondArg] with the order [thirdArg].
 */
class UpdateOrderTask(val firstArg: OrderRepository5, val secondArg: OrderEntity, val thirdArg: Order) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val userAccountDAO = this.firstArg.database.getOrderDao()
        // Only the order payload is swapped in; the other fields of the given entity are
        // written back unchanged.
        val orderEntity2 = this.secondArg.copy(order = this.thirdArg)
        userAccountDAO.update(orderEntity2)
        return Unit
    }
}
