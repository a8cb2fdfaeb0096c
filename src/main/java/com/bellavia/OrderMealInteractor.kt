package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

import com.bellavia.ResponseUtils as ResultUtils

import com.bellavia.data.network.model.order.common.AddToOrderResponse

class OrderMealInteractor(private val dataSource: OrderSyncManager, private val repository: OrderRepository5) :
    BaseUseCase<AddOrUpdateMealInput, ApiResult<Unit>>(dataSource) {

    /**
     * Tries once, and on error lets onException decide whether to retry once more; success data is
     * reduced to Unit.
     */
    override suspend fun execute(mealInput: AddOrUpdateMealInput): ApiResult<Unit> {
        var result = updateOrderWithMeal(mealInput)
        if (result is Failure) {
            result = onException(result.error) { updateOrderWithMeal(mealInput) }
        }
        if (result is ApiSuccess) {
            result = ApiSuccess(Unit)
        }
        return result.toResult()
    }


    private suspend fun updateOrderWithMeal(mealInput: AddOrUpdateMealInput): ApiResult<out Any?> {
        // Uses cached orders; a failed fetch is returned unchanged.
        val result = dataSource.refreshOrderStatus(false)
        val updatedOrder = (result as? ApiSuccess<*>)?.data
        updatedOrder?.let { order ->
            val existingMeal = order.meals.find { it.mealId == mealInput.selectedMealId }
            val result1 = existingMeal?.let { meal ->
                val mealRequest =
                    when (ObjectParsingUtils.hasNote(meal)) {
                        true -> repository.execute(
                            AddMealRequest(
                                repository,
                                parentGroupOrderId = order.groupOrderId.orEmpty(),
                                entreeComments = mealInput.newMealName,
                                savedMealId = meal.preconfiguredMealId.orEmpty(),
                                null,
                                1
                            )
                        )
                        false -> {
                            repository.execute(
                                AddMealAction(
                                    repository,
                                    parentGroupOrderId = order.groupOrderId.orEmpty(),
                                    ObjectParsingUtils.toAddMealRequest(
                                        meal,
                                        entreeComments = mealInput.newMealName,
                                    ),
                                    null,
                                    0
                                )
                            )
                        }
                    }
                mealRequest
            } ?: ResultUtils.errorResult(Channel2.notFound)

            if (result1 is ApiSuccess<*>) {
                // Reloads by the meal id from the response, before the returned order is saved.
                dataSource.loadOrderById((result1.data as AddToOrderResponse).mealId)
            }
            (result1 as? ApiSuccess<*>)?.let { success ->
                    val addToOrderResponse = success.data as AddToOrderResponse
                    val responseOrder = addToOrderResponse.order
                    // Without an order in the response, a pending sync takes its place and nothing
                    // is saved.
                    if (responseOrder == null) {
                        dataSource.syncPendingOrder()
                        return result1
                    }
                    dataSource.saveOrderEntityFromOrder(responseOrder)
            }
            return result1
        }
        return result
    }
}
