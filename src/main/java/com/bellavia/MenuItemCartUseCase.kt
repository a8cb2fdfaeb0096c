package com.bellavia

import com.bellavia.data.network.model.order.common.AddMealBody
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddMealItem
import com.bellavia.domain.model.menu.TopLevelMenuItem

/**
 * The menu screen's cart use case (MenuItemDetailViewModel's CartUseCase role): a DEFAULT or
 * QUANTITY top-level item is added, one of it, to the current order of the chosen restaurant (the
 * group order when the user is a participant) as a meal under the item's name.
 */
class MenuItemCartUseCase(
    private val orderManager: OrderManager,
    private val orderRepository: OrderRepository5,
) {
    suspend fun addItem(restaurantId: Int, item: TopLevelMenuItem): ApiResult<*> {
        // The current order is the one of the fulfilment's restaurant, the restaurant the caller
        // passes; without one the failure is returned.
        val order = when (val loaded = orderManager.refreshOrderStatus(true)) {
            is ApiSuccess -> loaded.data
            else -> return loaded
        }
        val body = AddMealBodyWrapper(AddMealBody(mealName = item.text, sides = listOf(AddMealItem(item.groupId, 1))))
        // addMealToOrder stores the order the server returns.
        return if (orderManager.isParticipant()) {
            orderRepository.addGroupMeal(order.groupOrderId.orEmpty(), body)
        } else {
            orderRepository.addMealToOrder(order.orderId, body)
        }
    }
}
