/*
 * Renames one meal of a group order together with every participant meal that carries the same
 * current name, then reloads the order details. It reads the latest order from the local store,
 * sends one rename call per matching meal and combines the results. If the first attempt fails,
 * the error goes to handleError along with a block that runs the same attempt again.
 */
package com.bellavia

import com.bellavia.OrderManager
import com.bellavia.data.network.model.order.common.AddMealNameBody

class FetchMealItemsUseCase
    (
    private val orderApi: OrderManager,
    private val orderDao: OrderRepository5,
    ) : BaseUseCase<AddOrUpdateMealInput, ApiResult<Any?>>(orderApi) {
    override suspend fun execute(input: AddOrUpdateMealInput): ApiResult<Any?> {
        val first: ApiResult<Any?> = fetchOrderItems(input)
        val result = if (first is Failure) handleError(first.error) {
                fetchOrderItems(input)
            } else first

        // A success keeps only its status, because safeMap replaces the data with Unit.
        return result.safeMap {
            Unit
        }
    }

    suspend fun fetchOrderItems(input: AddOrUpdateMealInput): ApiResult<Any?> {
        val entity = orderDao.getLatestOrderEntity() ?: return Failure(FlowUtils.orderNotFound)
        val latestOrder = entity.order

        // A meal matches only when the new name differs from its current one, so renaming a meal
        // to its current name sends no calls.
        val meal =
            latestOrder.meals.find { it.mealId == input.selectedMealId && it.mealName != input.newMealName }

        val participantIds = entity.participantMealIds.orEmpty()
        // Meals are grouped by the chosen meal's current name and kept only if their id is in the
        // participant list.
        val groupMeals =
            latestOrder.meals.filter { it.mealName == meal?.mealName && it.mealId in participantIds }

        val responses = groupMeals.map { regularMember ->
            orderDao.executeSuspend { orderDao.apiService.updateGroupMealName(
                groupOrderId = latestOrder.groupOrderId.orEmpty(),
                mealId = regularMember.mealId.orEmpty(),
                requestBody = AddMealNameBody(InputSanitizer.sanitize(input.newMealName)),
            ) }
        }.let { ResponseUtils.combine(it) }

        if (responses is Failure) return responses

        // After a combined result that is not a Failure, its data is read as the list of
        // responses, one per rename call.
        val responseList = (responses as ApiSuccess<*>).data as List<*>

        // The order is reloaded only when at least one call was sent; with no matching meals an
        // empty list comes back as a success.
        return if (responseList.isNotEmpty()) {
            orderApi.refreshOrderDetails()
        } else ApiSuccess(responseList)
    }
}
