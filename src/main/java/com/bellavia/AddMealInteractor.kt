/*
 * Adds a menu item to the meal in the current cart. It first refreshes the order from the order
 * service. Then it finds the meal whose id matches the cart's order number. If that meal has sides
 * or drinks other than the given item, it resubmits the meal with them; otherwise it submits the
 * meal as is. Both paths save the order they get back and set the participant meal. A failed
 * attempt goes to handleFailure with a lambda that reruns it, and the public result drops the
 * success payload.
 */
package com.bellavia

import com.bellavia.ApiResult
import com.bellavia.ApiSuccess
import com.bellavia.Failure
import com.bellavia.OrderManager

import com.bellavia.ResponseUtils

import com.bellavia.data.network.model.order.common.AddMealBody
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddMealItem
import com.bellavia.data.network.model.order.common.AddToOrderResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.Meal

class AddMealInteractor(
    val orderService: OrderManager,
    val cartRepository: OrderRepository5
) : BaseUseCase<String, ApiResult<Unit>>(orderService) {

    /**
     * A first Failure goes to handleFailure with the error and a retry lambda that runs the whole
     * refresh, lookup and submit sequence again.
     */
    suspend fun addMeal(menuItemId: String): ApiResult<Unit> {
        val result = when (val loaded = addMealByItem(menuItemId)) {
            is ApiSuccess -> loaded
            is Failure -> handleFailure(loaded.error) { addMealByItem(menuItemId) }
        }
        // Any success becomes ApiSuccess(Unit), so the caller never sees whether the payload was
        // an Order or an AddToOrderResponse.
        val mapped = when (result) {
            is ApiSuccess -> ApiSuccess(Unit)
            is Failure -> result
        }
        return mapped
    }

    suspend fun addMealByItem(menuItemId: String): ApiResult<*> {
        // A Failure from the refresh is returned unchanged, so no meal lookup or submit happens.
        val loadResult = orderService.refreshOrderStatus(false)
        val order = when (loadResult) {
            is ApiSuccess -> loadResult.data
            is Failure -> return loadResult
        }

        // A null order number becomes an empty string through orEmpty, so the lookup below still
        // runs instead of failing on null.
        val cartOrderNumber = cartRepository.getOrderNumber().orEmpty()
        val orderId = order.orderId

        // With no matching meal the method returns a GenericError failure built by ResponseUtils,
        // not an exception.
        val meal: Meal = order.meals.firstOrNull { it.mealId == cartOrderNumber }
            ?: return ResponseUtils.failure(GenericError)

        // Items with the given menuItemId are dropped. For example, sides A and B with menuItemId
        // B leave only A.
        val filteredSides = meal.sides.filter { it.menuItemId != menuItemId }
        val filteredDrinks = meal.drinks.filter { it.menuItemId != menuItemId }

        // If the meal held only the given item, say one side B and no drinks with menuItemId B,
        // both lists end up empty and the plain submit runs.
        if (filteredSides.isNotEmpty() || filteredDrinks.isNotEmpty()) {
            val mealName  = meal.mealName ?: "Added"
            // Missing ids become empty strings, a missing quantity defaults to 1, and every item
            // is sent with the flag true.
            val sides     = filteredSides.map { AddMealItem(it.menuItemId.orEmpty(), it.quantity ?: 1, true) }
            val drinks    = filteredDrinks.map { AddMealItem(it.menuItemId.orEmpty(), it.quantity ?: 1, true) }
            val modifiers = AddMealBodyWrapper(
                AddMealBody(mealName = mealName, sides = sides, drinks = drinks)
            )
            return submitAddMeal(orderId, cartOrderNumber, modifiers)
        }

        return addPlainMeal(orderId, cartOrderNumber)
    }

    /**
     * Submits through the cart repository. On success it casts the payload to Order, saves it,
     * then clears the participant meal by passing null.
     */
    suspend fun addPlainMeal(orderId: String, mealId: String): ApiResult<*> {
        val result = cartRepository.submitOrder(orderId, mealId)
        return when (result) {
            is ApiSuccess -> {
                val updated = result.data as Order
                orderService.saveOrderEntityFromOrder(updated)
                orderService.addParticipantMeal(null)
                result
            }
            is Failure -> result
        }
    }

    /**
     * Wraps the API update in executeSuspend. If the response carries an order, the method saves
     * it and marks its last meal as the participant meal; a null order returns the success without
     * saving anything.
     */
    suspend fun submitAddMeal(
        orderId: String,
        mealId: String,
        modifiers: AddMealBodyWrapper
    ): ApiResult<*> {
        val result = cartRepository.executeSuspend { cartRepository.apiService.updateOnlineMeal(orderId, mealId, modifiers) }
        return when (result) {
            is ApiSuccess -> {
                val addOrder = (result.data as AddToOrderResponse).order
                if (addOrder != null) {
                    orderService.saveOrderEntityFromOrder(addOrder)
                    // The last meal in the returned order is taken as the target; last() throws if
                    // the meals list is empty.
                    val targetMealId = addOrder.meals.last().mealId
                    orderService.addParticipantMeal(targetMealId)
                    result
                } else result
            }
            is Failure -> result
        }
    }

    /**
     * Use-case entry point: the argument is the menu item id, passed straight to addMeal.
     */
    override suspend fun execute(arg: String): ApiResult<Unit> {
        return addMeal(arg)
    }
}
