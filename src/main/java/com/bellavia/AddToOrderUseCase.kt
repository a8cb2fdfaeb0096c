/*
 * Adds one menu item to the current order as a non-food item and gives the caller only success or
 * failure. execute runs submitAddMeal once; on failure it passes the error to handleFailure along
 * with a lambda that repeats the same submission. submitAddMeal refreshes the order status to get
 * an order id, sends the add request for that id, and on success updates the stored order data.
 */
package com.bellavia

import com.bellavia.ApiSuccess
import com.bellavia.MenuItem2
import com.bellavia.OrderManager
import com.bellavia.OrderRepository5

import com.bellavia.data.network.model.order.common.AddNonFoodItemBody
import com.bellavia.data.network.model.order.common.AddToOrderResponse

/**
 * Use case for adding a food reward meal to the order.
 */
class AddToOrderUseCase(
    private val orderService: OrderManager,
    private val orderRepository: OrderRepository5,
) : BaseUseCase<MenuItem2, ApiResult<Unit>>(orderService) {
    override suspend fun execute(params: MenuItem2): ApiResult<Unit> {
        val submitResult = submitAddMeal(params)
        val addMealResponse = when (submitResult) {
            is ApiSuccess -> submitResult
            is Failure -> handleFailure(submitResult.error) {
                submitAddMeal(params)
            }
        }

        // The response body is dropped, so callers see either ApiSuccess(Unit) or the failure from
        // the first or repeated attempt.
        return when (addMealResponse) {
            is ApiSuccess -> ApiSuccess(Unit)
            is Failure -> addMealResponse
        }
    }

    private suspend fun submitAddMeal(params: MenuItem2): ApiResult<AddToOrderResponse> {
        val orderIdResult = orderService.refreshOrderStatus(false)

        return orderIdResult
            .flatMap {
                val addToOrderResult = orderRepository.executeSuspend {
                    // The body always asks for a quantity of 1 of params.id, with the third flag
                    // passed as false.
                    orderRepository.apiService.addNonFoodItem(it.orderId, AddNonFoodItemBody(params.id, 1, false))
                } as ApiResult<AddToOrderResponse>
                addToOrderResult
            }
            .onSuccess { addToOrderResult ->
                    val order = addToOrderResult.order
                    // When the response carries the order it is saved directly; otherwise the
                    // order details are refreshed instead.
                    if (order != null) {
                        orderService.saveOrderEntityFromOrder(order)
                    } else {
                        orderService.refreshOrderDetails()
                    }
            }
    }
}
