package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

import com.bellavia.data.network.model.order.common.AddToOrderResponse

class PagingOwner(
    private val orderSyncManager: OrderSyncManager,
    private val orderRepository: OrderRepository5,
) : BaseUseCase<OrderState3, Any?>(orderSyncManager) {

    override suspend fun execute(input: OrderState3) =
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

    private suspend fun updateMeal(input: OrderState3): ApiResult<AddToOrderResponse> =
        orderSyncManager.refreshOrderStatus(false).then { order ->

            val orderId = order.orderId
            val key = input.selectedMealId
            val meal = order.meals.firstOrNull { it.mealId == key }
                ?: return@then ResultUnwrapper.failure(CamConstants.MEAL_NOT_FOUND)

            // Meals that already carry a note only get their name changed; the rest are re-added
            // with the new name in the body.
            val mealResult = if (meal.hasNote())
                orderRepository.updateMealName(orderId, input.mealName, meal.name ?: "")
            else
                orderRepository.addMeal(orderId, meal.toAddMealBody(input.mealName))

            // A null repository result is reported as MEAL_NOT_FOUND, the same failure used when
            // the selected meal is absent.
            val result = mealResult ?: ResultUnwrapper.failure(CamConstants.MEAL_NOT_FOUND)

            result.then { response ->
                response.order?.let {
                    // The local order is replaced only when the response carries one, but
                    // onOrderUpdated is notified either way.
                    orderSyncManager.updateOrder(it)
                }

                orderSyncManager.onOrderUpdated(
                    response.order,
                    response.mealId,
                    false,
                    false,
                    false,
                    false,
                    OrderUpdateSource.MEAL_UPDATED
                )
                // The original repository result is passed through, so callers see the response
                // rather than the sync outcome.
                result
            }
        }
}
