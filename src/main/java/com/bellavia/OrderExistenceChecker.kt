package com.bellavia

import com.bellavia.OrderRepository5

/**
 * Determines whether a given order id is among the orders fetched from a repository.
 */
class OrderExistenceChecker(private val orderRepository: OrderRepository5) : UseCase<String, Any?>() {
    /**
     * Checks if the given order id matches one of the orders fetched from the repository.
     *
     * @param preFilledOrder The order id to look for.
     * @return `ResponseUtils.success(true)` if the order is found, otherwise `ResponseUtils.success(false)`.
     */
    suspend fun checkOrderExistence(preFilledOrder: String): Any? {
        // Every fetched order is checked, so a matching id anywhere in the list
        // reports true.
        val fetchedOrders = orderRepository.getOrders()

        // With no fetched orders the order cannot exist.
        if (fetchedOrders.isNullOrEmpty()) {
            return ResponseUtils.success(false)
        }

        // An exact string comparison is made against each order id.
        val orderExists = fetchedOrders.any { it.order.orderId == preFilledOrder }

        return ResponseUtils.success(orderExists)
    }

    override suspend fun execute(params: String): Any? {
        return checkOrderExistence(params)
    }
}
