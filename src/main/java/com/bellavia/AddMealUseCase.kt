/*
 * Adds the requested menu item to the order's current upsell meal, or creates a meal holding it,
 * then syncs the result. execute runs addMealInternal, hands a failure to handleError together
 * with a retry of the same call, and reduces success to Unit. addMealInternal builds the request
 * from the stored meal and the menu, sends it, and on success records the returned order.
 */
package com.bellavia

import com.bellavia.MenuLoader2

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.order.common.AddMealBody
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddMealItem
import com.bellavia.data.network.model.order.common.AddToOrderResponse

class AddMealUseCase(
    private val orderManager: OrderManager,
    private val orderApi: OrderRepository5,
    private val menuRepository: MenuLoader2
) : BaseUseCase<AddMealParams, Any?>(orderManager) {

    /**
     * The response body is dropped, so callers see ApiSuccess(Unit) or the failure from the first
     * or retried call.
     */
    override suspend fun execute(params: AddMealParams) = when (
        val result = when (val initial = addMealInternal(params)) {
            is ApiSuccess -> initial
            is Failure -> handleError(initial.error) { addMealInternal(params) }
        }
    ) {
        is ApiSuccess -> ApiSuccess(Unit)

        is Failure -> result
    }

    suspend fun addMealInternal(params: AddMealParams): ApiResult<AddToOrderResponse> {
        // The stored current order; without one the add fails with orderNotFound.
        val order = orderApi.getLatestOrderEntity()?.order
            ?: return Failure(FlowUtils.orderNotFound)

        val mealId = orderApi.getLatestOrderEntity()?.currentUpsellMealId ?: ""
        val meal = order.meals.find { it.mealId == mealId }
        val menuResult = menuRepository.loadMenu("common", order.restaurantId)
        // The unwrapped value is read as a Pair whose first part is the Menu; if that yields null,
        // the requested item joins neither list.
        val menu = (ResponseUtils.unwrap(menuResult) as Pair<*, *>?)?.first as Menu?

        val mealName = meal?.mealName ?: "Added"
        val mealSides = meal?.sides ?: emptyList()
        val mealDrinks = meal?.drinks ?: emptyList()

        // The requested item joins the sides or the drinks when the menu lists it there
        val addedSideId = if (menu?.sides?.any { it.itemId == params.itemId } == true) params.itemId else null
        val addedDrinkId = if (menu?.drinks?.any { it.itemId == params.itemId } == true) params.itemId else null

        // A side with null quantity becomes AddMealItem(id, 1, true); the new item is appended
        // with quantity 1.
        val sides = mealSides.map { side ->
            AddMealItem(side.menuItemId ?: "", side.quantity ?: 1, true)
        }.plus(addedSideId?.let { AddMealItem(it, 1, true) }).filterNotNull()
        // Existing drinks are keyed by menuItemId, as the sides are.
        val drinks = mealDrinks.map { drink ->
            AddMealItem(drink.menuItemId ?: "", drink.quantity ?: 1, true)
        }.plus(addedDrinkId?.let { AddMealItem(it, 1, true) }).filterNotNull()

        val addMeal = AddMealBody(mealName, sides = sides, drinks = drinks)

        val wrapper = AddMealBodyWrapper(addMeal)

        // An existing meal is updated in place; with no match a new meal is added to the order.
        val result = if (meal != null) {
            orderApi.executeSuspend { orderApi.apiService.updateOnlineMeal(order.orderId, mealId, wrapper) }
        } else {
            orderApi.addMealToOrder(order.orderId, wrapper)
        } as ApiResult<AddToOrderResponse>

        if (result is ApiSuccess) {
            val updatedOrder = result.data.order
            if (updatedOrder != null) {
                // The returned order's last meal is taken as current; last() throws on an empty
                // list.
                val lastMealId = updatedOrder.meals.last().mealId
                orderManager.updateOrder(updatedOrder, lastMealId, source = OrderUpdateSource.MEAL_UPDATED)
                // Saving this id lets the next call find the meal and update it instead of adding
                // another.
                orderApi.getLatestOrderEntity()?.let { orderApi.saveOrderEntity(it.copy(currentUpsellMealId = lastMealId)) }
            }
        }
        return result
    }

}
