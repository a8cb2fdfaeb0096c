/*
 * Adds a meal to the current order, returning early with the failure from a profile check, from a
 * follow-up action or from the order sync. It runs the `scheduler` check first and calls `delayer`
 * only when that check reports false. It then syncs the order and loads the restaurant's menu to
 * sort the requested item into the sides and/or drinks lists, and posts the meal. When the post
 * succeeds and returns an order, that order is persisted and passed to `updateOrder`. The caller
 * always gets the unwrapped API response, whether or not it succeeded.
 */
package com.bellavia

import com.bellavia.MenuLoader2 as MenuRepository3

import com.bellavia.data.network.model.order.common.AddMealBody
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddMealItem
import com.bellavia.data.network.model.order.common.AddToOrderResponse
import com.bellavia.data.network.model.order.order.Order

class AddMealUseCase2(
    private val orderRepository: OrderManager,
    private val orderApi: OrderRepository5,
    private val menuRepository: MenuRepository3,
    private val delayer: GuestSignInAction,
    private val scheduler: ProfileCheckAction,
) {
    suspend operator fun invoke(request: AddMealRequest2): BaseResource {
        // A `Failure` from the check is returned as-is, before the order is touched.
        when (val profileResult = scheduler(Unit)) {
            is Failure -> return profileResult
            is ApiSuccess<*> -> {
                // The success payload is cast to Boolean, so a non-Boolean payload throws. A false
                // value makes the `delayer` step mandatory, and its `Failure` ends the call here.
                if (!(profileResult.data as Boolean)) {
                    when (val delayResult = delayer(Unit)) {
                        is Failure -> return delayResult
                        is ApiSuccess<*> -> {
                            // fall through to continue
                        }
                    }
                }
            }
        }

        // The order is synced before the meal is built. Any result other than ApiSuccess is returned
        // unwrapped, so no add-meal call is made.
        val orderResult = orderRepository.syncOrder(true)
        if (orderResult !is ApiSuccess<*>) {
            return ResultUnwrapper.unwrap(orderResult)
        }
        val order = orderResult.data as Order

        // A failed menu load does not abort the call. If `getOrNull` yields null, `menu` is null
        // and both ids stay null, so the meal is posted with empty sides and drinks.
        val menuResult = menuRepository.loadDefaultMenuForced(order.restaurantId, false)
        val menuPair = ResponseUtils.getOrNull(menuResult)
        val menu = menuPair?.first

        // The item is matched by `itemId`. An item listed in both sides and drinks lands in both
        // lists with the same quantity. An item in sides only gives sides=[item] and drinks=[].
        val sideId = if (menu?.sides?.any { it.itemId == request.itemId } == true) {
            request.itemId
        } else {
            null
        }

        val drinkId = if (menu?.drinks?.any { it.itemId == request.itemId } == true) {
            request.itemId
        } else {
            null
        }

        val sideItem = sideId?.let { id ->
            AddMealItem(menuItemId = id, quantity = request.quantity, isUpSell = false)
        }
        val drinkItem = drinkId?.let { id ->
            AddMealItem(menuItemId = id, quantity = request.quantity, isUpSell = false)
        }

        val body = AddMealBodyWrapper(
            meal = AddMealBody(
                mealName = request.mealName,
                sides = listOfNotNull(sideItem),
                drinks = listOfNotNull(drinkItem),
            ),
        )

        // The meal is posted against the order id from the freshly synced order, not from any
        // cached order.
        val response = orderApi.addMealToOrder(order.orderId, body)

        if (response is ApiSuccess<*>) {
            val addResponse = response.data as AddToOrderResponse
            val updatedOrder = addResponse.order

            // A success whose body has no order skips the persist and update but still returns the
            // unwrapped response.
            if (updatedOrder != null) {
                // The order is persisted before `updateOrder` runs, with `mealId` passed as the
                // action and an add-item analytics event tagged with the request's source.
                orderRepository.persistOrder(updatedOrder)
                orderRepository.updateOrder(
                    order = updatedOrder,
                    action = addResponse.mealId,
                    showCom = false,
                    showClr = false,
                    updateCache = false,
                    notify = false,
                    event = HomeScreenCard(
                        eventType = AnalyticsEventType.COMMERCE_ADD_ITEM,
                        returnRoute = request.source,
                    ),
                )
            }
        }

        return ResultUnwrapper.unwrap(response)
    }
}
