/*
 * Adds a customized item to the current order and reports only success or failure. Each submission
 * first refreshes the order status. It then posts the meal to the group order when the manager
 * reports a participant, and to the plain order otherwise. On success, the returned order and meal
 * id are written back to the manager in a fixed order. On failure, handleError receives the error
 * and a closure that repeats the whole submission.
 */
package com.bellavia

import com.bellavia.OrderRepository5

import com.bellavia.OrderManager
import com.bellavia.OrderUpdateSource

import com.bellavia.data.network.model.order.common.AddToOrderResponse

class AddItemToOrderUseCase(
    val viewModel: OrderManager,
    val orderRepository: OrderRepository5
) : BaseUseCase<CustomizedOrderDetails, ApiResult<Unit>>(viewModel) {
    override suspend fun execute(params: CustomizedOrderDetails): ApiResult<Unit> = addItem(params)

    suspend fun addItem(
        itemDetails: CustomizedOrderDetails
    ): ApiResult<Unit> {
        // A retry goes through submitAddItem again, so the order status is refreshed once more
        // before the item is resubmitted.
        val result = when (val added = submitAddItem(itemDetails)) {
            is ApiSuccess -> added
            is Failure -> handleError(added.error) {
                submitAddItem(itemDetails)
            }
        }
        val mapped = when (result) {
            is ApiSuccess -> ApiSuccess(Unit)
            is Failure -> result
        }
        return mapped
    }

    suspend fun submitAddItem(
        itemDetails: CustomizedOrderDetails
    ): ApiResult<AddToOrderResponse> {
        // Every attempt passes true here, and the order and group ids used below come from this
        // result.
        val retrievedOrder = viewModel.refreshOrderStatus(true)

        val response = when (retrievedOrder) {
            is ApiSuccess -> ApiSuccess(
                if (viewModel.isParticipant()) {
                    // A missing group order id is sent as an empty string.
                    orderRepository.addGroupMeal(
                        groupOrderId = retrievedOrder.data.groupOrderId ?: "",
                        itemDetails.toAddMealBodyWrapper()
                    )
                } else {
                    orderRepository.addMealToOrder(retrievedOrder.data.orderId, itemDetails.toAddMealBodyWrapper())
                }
            )
            is Failure -> retrievedOrder
        }
        val result = when (response) {
            is ApiSuccess -> response.data as ApiResult<AddToOrderResponse>
            is Failure -> response
        }
        when (result) {
            is ApiSuccess -> result.data.order?.let {
                viewModel.saveOrderEntityFromOrder(it)
            }
            is Failure -> {}
        }
        when (result) {
            is ApiSuccess -> viewModel.addParticipantMeal(result.data.mealId)
            is Failure -> {}
        }
        when (result) {
            is ApiSuccess -> viewModel.updateOrder(
                result.data.order,
                result.data.mealId,
                source = OrderUpdateSource.DEFAULT
            )
            is Failure -> {}
        }
        return result
    }
}
