package com.bellavia

/**
 * DependencyFactory kind 19 builds it from the order manager and the current order's repository;
 * ParticipantOrderClosureViewModel holds it (closeOrderUseCase) to remove a meal from the group order.
 */
class CardRemoteSource(
    val orderSyncManager: OrderManager,
    val orderRepository: OrderRepository5,
) {
    /** Deletes the meal from the group order, forgets it as the participant's and reloads the order. */
    suspend operator fun invoke(mealId: String): ApiResult<*> {
        val entity = orderRepository.getLatestOrderEntity() ?: return Failure(FlowUtils.orderNotFound)
        val groupOrderId = entity.order.groupOrderId.orEmpty()
        val result = orderRepository.executeSuspend { orderRepository.apiService.deleteGroupMeal(groupOrderId, mealId) }
        if (result !is ApiSuccess<*>) return result
        orderSyncManager.removeParticipantMeal(mealId)
        return orderSyncManager.refreshOrderDetails()
    }
}
