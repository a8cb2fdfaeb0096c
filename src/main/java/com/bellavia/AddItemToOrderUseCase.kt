package com.bellavia

import com.bellavia.data.network.model.order.common.AddToOrderResponse

class AddItemToOrderUseCase(
    val viewModel: OrderSyncManager,
    val orderRepository: FetchRepository
) : BaseUseCase<CustomizedOrderDetails, Unit>(viewModel) {
    override suspend fun execute(params: CustomizedOrderDetails): Result2<Unit> = addItem(params)

    suspend fun addItem(
        itemDetails: CustomizedOrderDetails
    ): Result2<Unit> {
        // A failed add gets one retry through handleError, which receives the error and the same
        // request to resubmit.
        val result = when (val added = submitAddItem(itemDetails)) {
            is Success2 -> added
            is Failure2 -> handleError(added.error) {
                submitAddItem(itemDetails)
            }
        }
        // Callers only need to know whether the add worked, so the response body is dropped here.
        val mapped = when (result) {
            is Success2 -> Success2(Unit)
            is Failure2 -> result
        }
        return mapped.toUseCaseResult()
    }

    suspend fun submitAddItem(
        itemDetails: CustomizedOrderDetails
    ): Result2<AddToOrderResponse> {
        // The order is reloaded with true before each submit, so a retry also starts from a
        // freshly loaded order.
        val retrievedOrder = viewModel.loadOrders(true)

        val response = when (retrievedOrder) {
            is Success2 -> Success2(
                if (viewModel.isMealPending()) {
                    orderRepository.executeAddMeal(
                        orderCode = retrievedOrder.data.groupOrderId ?: "",
                        itemDetails.toAddMealBodyWrapper()
                    )
                } else {
                    orderRepository.addMealToOrder(retrievedOrder.data.orderCode, itemDetails.toAddMealBodyWrapper())
                }
            )
            is Failure2 -> retrievedOrder
        }
        val result = when (response) {
            is Success2 -> response.data
            is Failure2 -> response
        }
        // On success, sync the returned order (skipped when it is null), refresh by meal id, then
        // update with DEFAULT options, in that order.
        when (result) {
            is Success2 -> result.data.order?.let {
                viewModel.syncOrder(it)
            }
            is Failure2 -> {}
        }
        when (result) {
            is Success2 -> viewModel.refreshOrder(result.data.mealId)
            is Failure2 -> {}
        }
        when (result) {
            is Success2 -> viewModel.updateOrder(
                result.data.order,
                result.data.mealId,
                options = OrderSyncOptions.DEFAULT
            )
            is Failure2 -> {}
        }
        return result
    }
}
