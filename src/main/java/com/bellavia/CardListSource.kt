package com.bellavia

import com.bellavia.OrderManager
import com.bellavia.ApiResult
import com.bellavia.OrderDao
import com.bellavia.data.network.model.order.common.AddNonFoodItemBody
import com.bellavia.data.network.model.order.common.AddToOrderResponse

import com.bellavia.data.network.model.order.order.Order

/**
 * Adds scanned meals to the current order, publishes an analytics event per added meal and saves
 * the last returned order.
 */
class CardListSource(
    val itemRepository: OrderRepository5,
    val orderSource: OrderManager,
    val eventBus: AnalyticsTracker4,
    val orderApi: OrderDao,
    val nutritionRepository: NutritionRepository,
) : BaseUseCase<List<String>, ApiResult<Unit>>(orderSource) {

    override suspend fun execute(params: List<String>) = submitMeals(params)

    suspend fun submitMeals(ids: List<String>): ApiResult<Unit> {
        // A failed first attempt goes to handleError, which receives a lambda that reruns addMeals
        // with the same ids.
        val result = when (val added = addMeals(ids)) {
            is ApiSuccess<*> -> added
            is Failure -> handleError(added.error) { addMeals(ids) }
        }
        // Only success or failure is reported; the list of updated orders is dropped.
        return when (result) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> result
        }
    }

    suspend fun addMeals(ids: List<String>): ApiResult<List<Order>> {
        // If the current order cannot be read, that failure is returned and no meal is added.
        val mealsResult = when (val orderResult = orderSource.refreshOrderStatus(false)) {
            is ApiSuccess<*> -> {
                val contextOrder = orderResult.data as Order
                // Every id is tried even after an earlier one fails; combineResults then folds the per-id
                // results into one.
                ids.map { id ->
                    // Each id is a scanned preconfigured meal; the cart answers with the order it is in.
                    val added = itemRepository.addPreconfiguredMeal(contextOrder.orderId, "", id)
                        .safeMap { (it as AddToOrderResponse).order as Order }
                    when (added) {
                        is ApiSuccess<*> -> {
                            publishOrderEvent(added.data as Order, id)
                            // A scanned Build-Your-Own meal also updates the order's CMG-6111 non-food item
                            if ((added.data as Order).meals.any { it.preconfiguredMealId == id && it.preconfiguredMealName?.contains("Build-Your-Own", ignoreCase = false) == true }) {
                                // Does nothing when the order has no CMG-6111 non-food item.
                                val item = contextOrder.nonFoodItems.firstOrNull { it.menuItemId == "CMG-6111" }
                                if (item != null) {
                                    updateNonFoodItem(contextOrder.orderId, item)
                                }
                            }
                        }
                        is Failure -> {}
                    }
                    added
                }.combineResults() as ApiResult<List<Order>>
            }
            is Failure -> orderResult
        }
        return when (mealsResult) {
            is ApiSuccess<*> -> {
                // Saves the last order in the list, or null when ids was empty.
                (mealsResult.data as List<Order>).lastOrNull()?.let { orderSource.saveOrderEntityFromOrder(it) }
                mealsResult
            }
            is Failure -> mealsResult
        }
    }

    /**
     * Sends no event when the summary call does not return ApiSuccess.
     */
    suspend fun publishOrderEvent(order: Order, id: String) {
        (orderApi.execute(order) as? ApiSuccess<*>
                ?: return).data.let {
            eventBus.track(CartUpdatedEvent(it as OrderAndMenuInfo))
        }
    }

    // Sends the order's non-food item again (the cart's non-food item call, same item, quantity and
    // upsell flag), so the cart prices it against the meals now in the order.
    suspend fun updateNonFoodItem(orderId: String, item: com.bellavia.data.network.model.order.order.NonFoodItem) =
        itemRepository.executeSuspend {
            itemRepository.apiService.addNonFoodItem(orderId, AddNonFoodItemBody(item.menuItemId.orEmpty(), item.quantity ?: 1, item.isUpSell))
        }
}
