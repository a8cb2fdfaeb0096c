/*
 * Adds a meal built from an existing meal of the current order under a new name, and tells callers
 * only whether that worked. execute runs updateMeal once, and on failure passes the error and a
 * retry lambda to handleError. It maps any success to ApiSuccess(Unit) before unwrapping.
 * updateMeal refreshes the order first, then picks the add call, then stores the returned order
 * and reports it through orderSyncManager.
 */
package com.bellavia

import com.bellavia.OrderManager
import com.bellavia.AddOrUpdateMealInput
import com.bellavia.FlowUtils
import com.bellavia.ResponseUtils

import com.bellavia.data.network.model.order.common.AddToOrderResponse

class PagingOwner(
    private val orderSyncManager: OrderManager,
    private val orderRepository: OrderRepository5,
) : BaseUseCase<AddOrUpdateMealInput, Any?>(orderSyncManager) {

    override suspend fun execute(input: AddOrUpdateMealInput) =
        when (val result = updateMeal(input)) {
            is ApiSuccess -> result
            is Failure -> handleError(result.error) { updateMeal(input) }
        }.let { result ->
            // Callers only need to know whether the meal update went through.
            when (result) {
                is ApiSuccess -> ApiSuccess(Unit)
                is Failure -> result
            }
        }.unwrap()

    private suspend fun updateMeal(input: AddOrUpdateMealInput): ApiResult<AddToOrderResponse> =
        orderSyncManager.refreshOrderStatus(false).then { order ->

            val orderId = order.orderId
            val key = input.selectedMealId
            // If the order has no meal with selectedMealId, the result is the mealNotFound failure
            // and no repository call is made.
            val meal = order.meals.firstOrNull { it.mealId == key }
                ?: return@then ResponseUtils.failure(FlowUtils.mealNotFound)

            // Meals with hasNote are added by their preconfigured id; all others are sent as a
            // full request from toAddMealRequest with the new name.
            val mealResult = if (meal.hasNote)
                orderRepository.addPreconfiguredMeal(orderId, input.newMealName, meal.preconfiguredMealId ?: "")
            else
                orderRepository.addMealToOrder(orderId, meal.toAddMealRequest(input.newMealName))

            // A null repository result becomes the same mealNotFound failure, and the cast then
            // treats either branch as an AddToOrderResponse result.
            @Suppress("UNCHECKED_CAST")
            val result = (mealResult ?: ResponseUtils.failure(FlowUtils.mealNotFound)) as ApiResult<AddToOrderResponse>

            // The order entity is saved only when the response carries an order, but updateOrder
            // runs either way with source MEAL_UPDATED, and the original result is passed on
            // unchanged.
            result.then { response ->
                response.order?.let {
                    orderSyncManager.saveOrderEntityFromOrder(it)
                }

                orderSyncManager.updateOrder(
                    response.order,
                    response.mealId,
                    false,
                    false,
                    false,
                    OrderUpdateSource.MEAL_UPDATED
                )
                result
            }
        }
}
