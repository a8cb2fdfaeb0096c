package com.bellavia

import com.bellavia.ApiSuccess as Success
import com.bellavia.MenuItem2 as FoodReward
import com.bellavia.OrderManager as OrderSyncManager
import com.bellavia.OrderRepository5 as OrderRepository

import com.bellavia.data.network.model.order.common.AddNonFoodItemBody
import com.bellavia.data.network.model.order.common.AddToOrderResponse

/**
 * Use case for adding a food reward meal to the order.
 */
class AddToOrderUseCase(
    private val orderService: OrderSyncManager,
    private val orderRepository: OrderRepository,
) : BaseUseCase<FoodReward, ApiResult<Unit>>(orderService) {
    override suspend fun execute(params: FoodReward): ApiResult<Unit> {
        val submitResult = submitAddMeal(params)
        // On failure, handleFailure gets a retry lambda that reruns the whole submit, including
        // fetching the order again.
        val addMealResponse = when (submitResult) {
            is Success -> submitResult
            is Failure -> handleFailure(submitResult.error) {
                submitAddMeal(params)
            }
        }

        // Only success or failure is reported; the response body is dropped after the order has
        // been stored.
        return when (addMealResponse) {
            is Success -> Success(Unit)
            is Failure -> addMealResponse
        }
    }

    private suspend fun submitAddMeal(params: FoodReward): ApiResult<AddToOrderResponse> {
        // The current order must be fetched first because addMeal needs its orderId; a failure
        // here skips addMeal entirely.
        val orderIdResult = orderService.refreshOrderStatus(false)

        return orderIdResult
            .flatMap {
                val addToOrderResult = orderRepository.executeSuspend {
                    orderRepository.apiService.addNonFoodItem(it.orderId, AddNonFoodItemBody(params.id, 1, false))
                } as ApiResult<AddToOrderResponse>
                addToOrderResult
            }
            .onSuccess { addToOrderResult ->
                    val order = addToOrderResult.order
                    if (order != null) {
                        orderService.saveOrderEntityFromOrder(order)
                    } else {
                        orderService.refreshOrderDetails()
                    }
            }
    }
}
