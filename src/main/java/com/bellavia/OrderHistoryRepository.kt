/*
 * Copies the meals of a saved order into the user's current order and then records the refreshed
 * order. execute runs buildHistory, retries it once through handleError on failure, and reduces
 * any success to Unit. buildHistory reads the stored order wrapper, refreshes the order status,
 * and then adds the meals. A participant adds meals one at a time, a group order adds each meal
 * with addMealToOrder, and other orders copy all meals in one API call. The results are combined,
 * the order details are refreshed if any meal was added, and updateOrder records the order with
 * its favourite, recent and reorder flags. Every step passes on a Failure unchanged and skips the
 * steps after it.
 */
package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.AddToOrderResponse
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ApiSuccess
import com.bellavia.data.database.ChipotleDatabase
import androidx.room.util.performSuspending
import com.bellavia.OrderRepository5
import com.bellavia.OrderUpdateSource.REORDER
import com.bellavia.OrderUpdateSource.FAVORITES as FavoritesSource

class OrderHistoryRepository(
    val orderService: OrderManager,
    val orderApi: OrderRepository5,
    val database: ChipotleDatabase,
    val mealRepository: MealRepository,
) : BaseUseCase<HistoryRequest, Any?>(orderService) {

    /**
     * Returns a one-element list so that ResponseUtils.combine handles it like the per-meal lists.
     * When mode is true, the list holds a failure built from FlowUtils.ERROR and copyMeals is not
     * called.
     */
    suspend fun fetchOrderHistory(userId: String, orderNumber: String, mode: Boolean): List<ApiResult<*>> =
        if (mode) listOf(ResponseUtils.toFailure(FlowUtils.ERROR))
        else listOf(orderApi.copyMeals(userId, orderNumber))

    /**
     * A failed build gets one retry through handleError. Any success is then reduced to
     * ApiSuccess(Unit), so callers never see the built outcome.
     */
    override suspend fun execute(params: HistoryRequest) = when (val result = buildHistory(params)) {
        is ApiSuccess<*> -> result
        is Failure -> handleError(result.error) {
            buildHistory(params)
        }
    }.let {
        when (it) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> it
        }
    }

    suspend fun buildHistory(params: HistoryRequest): ApiResult<*> {
        // This can be null. With no stored entity, the meals come from fetchOrderHistory and the
        // final updateOrder step is skipped.
        val orderEntity = performSuspending(database, true, false, OrderWrapperByIdQuery(params.userId))
        val latestOrder = orderService.refreshOrderStatus(true)
        // Each branch produces a list of ApiResults. The result is wrapped in ApiSuccess and then
        // unwrapped below, so mealResults ends up as either combine's outcome or the status
        // Failure.
        val mealResults = when (latestOrder) {
            is ApiSuccess<*> -> {
                val order = latestOrder.data as Order
                // The participant check is tested before the group-type check, so a participant in
                // a group order still takes the per-name path.
                val addIndividually = orderService.isParticipant()
                val isGroupOrder = orderEntity?.orderWrapper?.order?.orderType == OrderType.GROUP.info
                val results = if (orderEntity != null) {
                    val wrapper = orderEntity.orderWrapper
                    if (addIndividually) {
                        // This assumes that a stored entity always carries a wrapper.
                        val meals = wrapper!!.order.meals
                        meals.map { meal ->
                            // Side items take the name of the first meal that is not a side item
                            val mealName = if (meal.isMealEmpty()) {
                                // For example, meals [empty side, "Lunch"] adds the side under
                                // "Lunch". If every meal is empty, each one gets a name from
                                // generateMealName.
                                meals.firstOrNull { !it.isMealEmpty() }?.mealName
                                    ?: mealRepository.generateMealName(Unit).unwrap()
                            } else {
                                meal.mealName.orEmpty()
                            }
                            // The chosen name is passed as the mealId argument, and
                            // addMealToOrderByName uses it as the meal name.
                            addMealToOrderByName(meal, order.orderId.orEmpty(), mealName)
                        }
                    } else if (isGroupOrder) {
                        wrapper!!.order.meals.map { addMealToOrder(it, order.orderId) }
                    } else {
                        fetchOrderHistory(params.userId, order.orderId, addIndividually)
                    }
                } else {
                    fetchOrderHistory(params.userId, order.orderId, addIndividually)
                }
                ApiSuccess(ResponseUtils.combine(results))
            }
            is Failure -> latestOrder
        }.let {
            when (it) {
                is ApiSuccess<*> -> it.data as ApiResult<*>
                is Failure -> it
            }
        }

        val updateResult = when (mealResults) {
            is ApiSuccess<*> -> {
                // A successful combine carries the list of added results.
                val added = mealResults.data as List<*>
                // An empty list of added meals skips the order refresh and is returned as an
                // outcome; any added meal triggers orderService.refreshOrderDetails(), whose outcome
                // becomes the result.
                ApiSuccess(if (added.isEmpty()) ApiSuccess(added) else orderService.refreshOrderDetails())
            }
            is Failure -> mealResults
        }.let {
            when (it) {
                is ApiSuccess<*> -> it.data as ApiResult<*>
                is Failure -> it
            }
        }
        // On failure, nothing is recorded in orderService.
        if (updateResult is Failure) return updateResult
        if (orderEntity == null) return updateResult

        // The order as refreshed after the meals were added (refreshOrderDetails stored it, and
        // updateOrder stores what it is given); with no meal added, latestOrder, which can only be an
        // ApiSuccess here: a Failure would have made updateResult a Failure and returned above.
        val order = (updateResult as? ApiSuccess<*>)?.data as? Order ?: latestOrder.getOrNull() as Order
        val mode = orderEntity.orderHistoryMode
        val isReorder = params.isReorder
        // The source is REORDER for reorders and FAVORITES for every other request.
        orderService.updateOrder(
            order = order,
            isFavorite = mode == OrderHistoryMode.FAVORITES,
            isRecent = mode == OrderHistoryMode.RECENTS,
            isReorder = isReorder,
            source = if (isReorder) REORDER else FavoritesSource
        )
        return updateResult
    }

    /**
     * A meal with a note is re-added by its preconfiguredMealId. Any other meal is sent as a full
     * add-meal request under its own name.
     */
    suspend fun addMealToOrder(meal: Meal, orderNumber: String): ApiResult<*> {
        val result = if (!meal.hasNote) orderApi.addMealToOrder(
            orderNumber,
            meal.toAddMealRequest(meal.mealName.orEmpty())
        )
        else orderApi.addPreconfiguredMeal(
            orderNumber,
            meal.mealName.orEmpty(),
            meal.preconfiguredMealId.orEmpty()
        )
        when (result) {
            is Failure -> return result
            is ApiSuccess<*> -> {
                val response = result.data as AddToOrderResponse
                // On success, the returned order and new meal id are stored. The unchanged result
                // is what gets combined in buildHistory.
                orderService.updateOrder(
                    order = response.order,
                    mealId = response.mealId,
                    source = FavoritesSource
                )
            }
        }
        return result
    }

    /**
     * This mirrors addMealToOrder using the group endpoints. mealId is sent as the meal name, and
     * an empty string is sent when it is null.
     */
    suspend fun addMealToOrderByName(
        meal: Meal,
        orderNumber: String,
        mealId: String?,
    ): ApiResult<*> {
        val result = if (!meal.hasNote) orderApi.addGroupMeal(
            orderNumber,
            meal.toAddMealRequest(mealId.orEmpty())
        )
        else orderApi.addGroupPreconfiguredMeal(
            orderNumber,
            mealId.orEmpty(),
            meal.preconfiguredMealId.orEmpty()
        )
        when (result) {
            is Failure -> return result
            is ApiSuccess<*> -> {
                val response = result.data as AddToOrderResponse
                // Unlike addMealToOrder, this only registers the new meal id as the participant's
                // meal and does not store the returned order.
                orderService.addParticipantMeal(response.mealId)
            }
        }
        return result
    }
}
