package com.bellavia

/**
 * Updater for order rewards status
 */
class RewardsStatusUpdater(private val repository: OrderRepository5) : UseCase<OrderRewardsData, Any>() {
    
    override suspend fun execute(rewards: OrderRewardsData): Any {
        val status = rewards.rewardsStatus
        val orderId = rewards.orderId
        // The fulfillment status is written inside the database context; success is returned after
        // that call finishes.
        ResponseUtils.runWithContext(repository.database) {
            // The order DAO's update of the stored row's rewards status; no stored order, no write.
            val orderDao = repository.database.getOrderDao()
            orderDao.getOrderByOrderId(orderId)?.let { orderDao.update(it.copy(orderRewardsStatus = status)) }
        }
        return ResponseUtils.success(Unit)
    }
}
