/*
 * Adds a meal to the current order, built from a meal already in it but under a new name, and
 * reports only success or failure. execute runs updateOrderWithMeal, which refreshes the order,
 * looks up the meal and calls the repository; on success the order store records the new meal id
 * and then saves or reloads the order. A failed first attempt goes to handleError together with a
 * lambda that repeats the whole update.
 */
package com.bellavia

import com.bellavia.OrderManager

import com.bellavia.ResponseUtils

import com.bellavia.data.network.model.order.common.AddToOrderResponse
import com.bellavia.data.network.model.order.order.Order

class OrderMealInteractor(private val dataSource: OrderManager, private val repository: OrderRepository5) :
    BaseUseCase<AddOrUpdateMealInput, ApiResult<Unit>>(dataSource) {

    override suspend fun execute(mealInput: AddOrUpdateMealInput): ApiResult<Unit> {
        var result = updateOrderWithMeal(mealInput)
        if (result is Failure) {
            result = handleError(result.error) { updateOrderWithMeal(mealInput) }
        }
        if (result is ApiSuccess) {
            // Drops the payload so callers see ApiSuccess(Unit); failures pass through the cast
            // unchanged.
            result = ApiSuccess(Unit)
        }
        @Suppress("UNCHECKED_CAST")
        return result as ApiResult<Unit>
    }


    private suspend fun updateOrderWithMeal(mealInput: AddOrUpdateMealInput): ApiResult<out Any?> {
        val result = dataSource.refreshOrderStatus(false)
        // If the refresh fails or yields no order, that refresh result itself is returned at the
        // end.
        val updatedOrder = (result as? ApiSuccess<*>)?.data as Order?
        updatedOrder?.let { order ->
            val existingMeal = order.meals.find { it.mealId == mealInput.selectedMealId }
            val result1 = existingMeal?.let { meal ->
                val mealRequest =
                    when (meal.hasNote) {
                        true -> repository.addGroupPreconfiguredMeal(
                            groupOrderId = order.groupOrderId.orEmpty(),
                            mealName = mealInput.newMealName,
                            preconfiguredMealId = meal.preconfiguredMealId.orEmpty(),
                        )
                        false -> {
                            repository.executeSuspend(
                                AddMealAction(
                                    0,
                                    repository,
                                    order.groupOrderId.orEmpty(),
                                    meal.toAddMealRequest(
                                        mealInput.newMealName,
                                    ),
                                )::invoke
                            )
                        }
                    }
                mealRequest
            } ?: ResponseUtils.errorResult(FlowUtils.mealNotFound)

            if (result1 is ApiSuccess<*>) {
                dataSource.addParticipantMeal((result1.data as AddToOrderResponse).mealId)
            }
            (result1 as? ApiSuccess<*>)?.let { success ->
                    val addToOrderResponse = success.data as AddToOrderResponse
                    val responseOrder = addToOrderResponse.order
                    // Without an order in the response, order details are reloaded instead of
                    // saving one.
                    if (responseOrder == null) {
                        dataSource.refreshOrderDetails()
                        return result1
                    }
                    dataSource.saveOrderEntityFromOrder(responseOrder)
            }
            return result1
        }
        return result
    }
}
