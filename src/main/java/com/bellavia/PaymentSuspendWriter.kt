/*
 * Renames the selected meal, and every meal that shares its current name, in the current order.
 * fetchMealItems refreshes the order and picks the selected meal if its name differs from the new
 * one. It sends one name update per matching meal, combines the results, and then refreshes the
 * order details. execute retries once through handleError after a failure and reduces any success
 * to Unit before unwrapping.
 */
package com.bellavia

import com.bellavia.OrderRepository5
import com.bellavia.AddOrUpdateMealInput
import com.bellavia.ApiSuccess
import com.bellavia.ResponseUtils
import com.bellavia.FlowUtils
import com.bellavia.data.network.model.order.common.AddMealNameBody

import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order

class PaymentSuspendWriter(orderManager: OrderManager, repository: OrderRepository5) : BaseUseCase<AddOrUpdateMealInput, Any?>(orderManager) {
    /**
     * The repository sends the rename calls, and the order manager, which is also given to the
     * base class, supplies the refreshed order and details.
     */
    val dataSource = repository
    val remote = orderManager

    override suspend fun execute(params: AddOrUpdateMealInput): Any? {
        var result = fetchMealItems(params)
        if (result !is ApiSuccess) {
            if (result !is Failure) {
                // Only ApiSuccess and Failure are expected. Any other ApiResult throws.
                throw NoWhenBranchMatchedException()
            }
            // handleError receives the error and a retry lambda, and its result replaces the first
            // attempt's result.
            result = handleError(result.error) { fetchMealItems(params) }
        }
        // ApiSuccess data is thrown away; callers only learn whether the update went through.
        val outcome: ApiResult<*> = if (result is ApiSuccess) {
            ApiSuccess(Unit)
        } else if (result is Failure) {
            result
        } else {
            throw NoWhenBranchMatchedException()
        }
        return outcome.unwrap()
    }

    suspend fun fetchMealItems(params: AddOrUpdateMealInput): ApiResult<*> {
        val result = remote.refreshOrderStatus(false)
        val updates: ApiResult<*> = if (result is ApiSuccess) {
            val data = result.data as Order

            val meals = data.meals
            // Picks the first meal whose id matches the selection and whose name differs from the
            // new name. If the matching meal already has the new name, meal stays null.
            var meal: Meal? = null
            for (element in meals) {
                val item = element as Meal

                if (item.mealId == params.selectedMealId) {
                    val mealName = item.mealName
                    if (mealName != params.newMealName) {
                        meal = item
                        break
                    }
                }
            }

            val orderType = data.orderType
            val isGroupOrder = (orderType != null) && (orderType == OrderType.GROUP.info)
            // group orders only touch the matching meals of the same host flag
            val filtered = ArrayList<Meal>()
            for (item in meals) {
                val value2 = item as Meal

                // If no meal was picked, the names are compared with null. In that case a
                // non-group order keeps only meals with a null name, and a group order keeps none.
                // Example: for a group order with the picked meal named "Lunch" as a host meal,
                // only host meals named "Lunch" are renamed.
                if (value2.mealName == (meal?.mealName)
                    && (!isGroupOrder || ((meal != null) && (value2.isHostMeal == meal.isHostMeal)))) {
                    filtered.add(value2)
                }
            }

            val collection = ArrayList<ApiResult<*>>(filtered.size)
            for (mealX in filtered) {
                val orderId = data.orderId
                // A meal with a null id is sent with an empty string as its id.
                val safeId = mealX.mealId ?: ""
                val encodedName = InputSanitizer.sanitize(params.newMealName)
                // The meal's name alone is sent (AddMealRequest case 4: the online meal-name update).
                val result2 = dataSource.executeSuspend { dataSource.apiService.updateMealName(orderId, safeId, AddMealNameBody(encodedName)) }
                collection.add(result2)
            }

            // The per-meal results are combined into one result. On success, its data is read
            // below as a list.
            ResponseUtils.combine(collection)
        } else if (result is Failure) {
            result
        } else {
            throw NoWhenBranchMatchedException()
        }

        if (updates is ApiSuccess) {
            val data = updates.data as List<*>
            // An empty success list, as when no meal matched, is reported as the mealNotFound
            // failure. Otherwise the result is whatever refreshOrderDetails returns.
            return if (data.isEmpty()) {
                ResponseUtils.failure(FlowUtils.mealNotFound)
            } else {
                remote.refreshOrderDetails()
            }
        } else if (updates is Failure) {
            return updates
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
