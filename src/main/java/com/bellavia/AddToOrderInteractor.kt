/*
 * Adds a preconfigured meal to the current order and then places the order. The refreshed order
 * decides whether the individual or the group endpoint is called. On success the returned order is
 * saved, and a Build-Your-Own meal triggers the menu's customize item, or else orders are synced.
 * A failed attempt goes to the base class error handler with a retry that reruns the whole flow.
 */
package com.bellavia

import com.bellavia.OrderRepository5
import com.bellavia.MealFlowTracker

import com.bellavia.data.network.model.order.common.AddToOrderResponse
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order

class AddToOrderInteractor(
    val dataSource: OrderRepository5,
    val orderProcessor: OrderManager,
    val progressTracker: MealFlowTracker,
    val menuRepository: BagMenuLoader,
    val nonFoodMenuHandler: AddToOrderUseCase,
) : BaseUseCase<MealData, ApiResult<Unit>>(orderProcessor) {

    override suspend fun execute(params: MealData): ApiResult<Unit> =
        addToOrder(params)

    /**
     * Any non-Failure result, whatever data it carries, becomes ApiSuccess(Unit), and the retry
     * lambda restarts from the order refresh.
     */
    suspend fun addToOrder(mealData: MealData): ApiResult<Unit> {
        var addResult: ApiResult<*> = processAddToOrder(mealData)
        if (addResult is Failure) {
            addResult = handleError(addResult.error) { addToOrder(mealData) }
        }
        return when (addResult) {
            is Failure -> addResult
            else -> ApiSuccess(Unit)
        }
    }

    suspend fun processAddToOrder(mealData: MealData): ApiResult<*> {
        // Refreshing first supplies the order ids used below, and a non-success result is returned
        // unchanged before anything is added.
        val orderResult: ApiResult<*> = orderProcessor.refreshOrderStatus(true)
        if (orderResult !is ApiSuccess) return orderResult

        val currentOrder = orderResult.data as Order
        val isReadyForMeal = orderProcessor.isParticipant()

        // Participants add through the group order, and a null group id is passed as an empty
        // string.
        var updateResult: ApiResult<*> = if (!isReadyForMeal) {
            dataSource.addPreconfiguredMeal(currentOrder.orderId, mealData.mealName, mealData.mealId)
        } else {
            dataSource.addGroupPreconfiguredMeal(
                currentOrder.groupOrderId.orEmpty(),
                mealData.mealName,
                mealData.mealId
            )
        }
        if (updateResult is ApiSuccess) {
            val addResponse = updateResult.data as AddToOrderResponse
            val updatedOrder = addResponse.order

            // For a Build-Your-Own meal, the menu's customize item goes to the non-food handler
            val customizeResult = if (updatedOrder != null) {
                orderProcessor.saveOrderEntityFromOrder(updatedOrder)
                val addedMeal = updatedOrder.meals.firstOrNull { meal: Meal ->
                    meal.preconfiguredMealId == mealData.mealId &&
                            meal.preconfiguredMealName?.contains("Build-Your-Own") == true
                }

                if (addedMeal != null) {
                    val menuResult = menuRepository.execute(Unit)
                    val menu = ResponseUtils.dataOrNull(menuResult) as BuilderItemSection?
                    val customizeItem = menu?.items
                        ?.firstOrNull { menuItem -> (menuItem as NonFoodMenuItem).id == CUSTOMIZE_MEAL_ITEM_ID } as NonFoodMenuItem?

                    customizeItem?.let { nonFoodMenuHandler.execute(it) }
                } else {
                    null
                }
            } else {
                null
            }

            // Orders are synced only when the customize step did not run.
            if (customizeResult == null) {
                orderProcessor.syncOrders()
            }

            orderProcessor.addParticipantMeal(addResponse.mealId)
        }

        if (updateResult !is ApiSuccess) return updateResult

        val addResponse = updateResult.data as AddToOrderResponse
        // The tracker brackets order placement, starting before it and completing after it.
        progressTracker.start()
        orderProcessor.placeOrder(
            orderDetails = addResponse.order,
            itemUnlockStatus = null
        )
        progressTracker.complete()
        return updateResult
    }

    private companion object {
        private const val REQUEST_TYPE_POST = 2
        private const val REQUEST_TYPE_PUT = 1
        private const val CUSTOMIZE_MEAL_ITEM_ID = "CMG-6111"
    }
}
