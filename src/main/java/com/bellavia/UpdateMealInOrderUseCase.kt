/*
 * Refreshes the current order, sends the edited meal to the group or the online order endpoint,
 * and stores the order the server returns. execute runs submitUpdate once and, on failure, lets
 * handleError decide whether to run it again; success is reduced to Unit, so callers learn only
 * whether the save worked.
 */
package com.bellavia

import com.bellavia.OrderRepository5
import com.bellavia.OrderManager
import com.bellavia.OrderUpdateSource

import com.bellavia.data.network.model.order.common.AddToOrderResponse

/**
 * Saves an edited meal ([CustomizedOrderDetails.mealId]) into the current order: the group order's
 * meal for a participant, the online order's otherwise. As AddItemToOrderUseCase, a failure gets
 * one retry through handleError, and the returned order is synced.
 */
class UpdateMealInOrderUseCase(
    val orderManager: OrderManager,
    val orderRepository: OrderRepository5
) : BaseUseCase<CustomizedOrderDetails, ApiResult<Unit>>(orderManager) {
    override suspend fun execute(params: CustomizedOrderDetails): ApiResult<Unit> {
        val result = when (val updated = submitUpdate(params)) {
            is ApiSuccess -> updated
            is Failure -> handleError(updated.error) { submitUpdate(params) }
        }
        return when (result) {
            is ApiSuccess -> ApiSuccess(Unit)
            is Failure -> result
        }
    }

    suspend fun submitUpdate(details: CustomizedOrderDetails): ApiResult<AddToOrderResponse> {
        // Each attempt, the retry included, starts from a freshly fetched order so the ids below
        // are current; a failed fetch ends the attempt with that failure.
        val retrievedOrder = orderManager.refreshOrderStatus(true)
        val order = when (retrievedOrder) {
            is ApiSuccess -> retrievedOrder.data
            is Failure -> return retrievedOrder
        }
        // A missing meal id becomes an empty string in the request path.
        val mealId = details.mealId.orEmpty()
        val body = details.toAddMealBodyWrapper()
        val response = if (orderManager.isParticipant()) {
            orderRepository.executeSuspend { orderRepository.apiService.updateGroupMeal(order.groupOrderId ?: "", mealId, body) }
        } else {
            orderRepository.executeSuspend { orderRepository.apiService.updateOnlineMeal(order.orderId, mealId, body) }
        }
        val result = response as ApiResult<AddToOrderResponse>
        if (result is ApiSuccess) {
            // The returned order is saved locally before updateOrder gets it together with the
            // returned meal id.
            result.data.order?.let { orderManager.saveOrderEntityFromOrder(it) }
            orderManager.updateOrder(result.data.order, result.data.mealId, source = OrderUpdateSource.DEFAULT)
        }
        return result
    }
}
