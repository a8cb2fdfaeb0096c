package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

import com.bellavia.data.network.model.order.order.Order

/**
 * Adds scanned meals to the current order, publishes an analytics event per added meal and saves
 * the last returned order.
 */
class CardListSource(
    val itemRepository: OrderRepository5,
    val orderSource: OrderSyncManager,
    val eventBus: AnalyticsTracker4,
    val orderApi: OrderSummaryUseCase,
    val nutritionRepository: NutritionRepository,
) : BaseUseCase<List<String>, UseCaseResult<Unit>>(orderSource) {

    override suspend fun execute(params: List<String>) = submitMeals(params)

    suspend fun submitMeals(ids: List<String>): UseCaseResult<Unit> {
        // A failed first attempt goes to handleError, which receives a lambda that reruns addMeals
        // with the same ids.
        val result = when (val added = addMeals(ids)) {
            is Result.Success -> added
            is Result.Failure -> handleError(added.error) { addMeals(ids) }
        }
        // Only success or failure is reported; the list of updated orders is dropped.
        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> result
        }.toUseCaseResult()
    }

    suspend fun addMeals(ids: List<String>): Result<List<Order>> {
        // If the current order cannot be read, that failure is returned and no meal is added.
        val mealsResult = when (val orderResult = orderSource.refreshOrderStatus(false)) {
            is Result.Success -> {
                val contextOrder = orderResult.data
                // Every id is tried even after an earlier one fails; unwrap then folds the per-id
                // results into one.
                ids.map { id ->
                    val added = itemRepository.addMeal(contextOrder.orderId, id)
                    when (added) {
                        is Result.Success -> {
                            publishOrderEvent(added.data, id)
                            // A scanned Build-Your-Own meal also updates the order's CMG-6111 non-food item
                            if (contextOrder.meals.any { it.mealId == id && it.name?.contains("Build-Your-Own", ignoreCase = false) == true }) {
                                // Does nothing when the order has no CMG-6111 non-food item.
                                val itemId = contextOrder.nonFoodItems.firstOrNull { it.code == "CMG-6111" }?.id
                                if (itemId != null) {
                                    nutritionRepository.updateNonFoodItem(itemId)
                                }
                            }
                        }
                        is Result.Failure -> {}
                    }
                    added
                }.unwrap()
            }
            is Result.Failure -> orderResult
        }
        return when (mealsResult) {
            is Result.Success -> {
                // Saves the last order in the list, or null when ids was empty.
                orderSource.saveOrderEntityFromOrder(mealsResult.data.lastOrNull())
                mealsResult
            }
            is Result.Failure -> mealsResult
        }
    }

    /**
     * Sends no event when the summary call does not return ApiSuccess.
     */
    suspend fun publishOrderEvent(order: Order, id: String) {
        (orderApi.getSummary(order) as? ApiSuccess<*>
                ?: return).data.let {
            eventBus.track(OrderEvent(it as OrderSummary, id))
        }
    }
}
