package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

class FetchMealItemsUseCase
    (
    private val orderApi: OrderSyncManager,
    private val orderDao: OrderRepository5,
    ) : BaseUseCase<AddOrUpdateMealInput, NetworkResult>(orderApi) {
    // On an order error, handleOrderError is given a retry that runs the whole fetch once more;
    // the result is reduced to Unit.
    override suspend fun execute(input: AddOrUpdateMealInput): NetworkResult {
        val result: NetworkResult = fetchOrderItems(input)
            .handleOrderError {
                fetchOrderItems(input)
            }

        return result.map {
            Unit
        }.toUseCaseResult()
    }

    suspend fun fetchOrderItems(input: AddOrUpdateMealInput): NetworkResult {
        // Without a stored latest order there is nothing to update, so a network error is
        // returned.
        val entity = orderDao.getLatestOrderEntity() ?: return networkErrorOf(CHIPOTLE_EMPTY_ERROR_RESPONSE)
        val latestOrder = entity.order

        val meal =
            latestOrder.meals.find { it.mealId == input.selectedMealId && it.mealName != input.newMealName }

        val participantIds = entity.participantMealIds.orEmpty()
        // When no meal matched, mealName compares against null, so only unnamed participant meals
        // would be renamed.
        val groupMeals =
            latestOrder.meals.filter { it.mealName == meal?.mealName && it.mealId in participantIds }

        val responses = groupMeals.map { regularMember ->
            orderDao.addMeal(
                groupOrderId = latestOrder.groupOrderId.orEmpty(),
                mealId = regularMember.mealId.orEmpty(),
                mealName = sanitizeMealName(input.newMealName),
            )
        }.asNetworkResult()

        // Any failed rename stops here and its error is returned without syncing.
        if (responses is NetworkResult.ErrorState) return responses

        val responseList = (responses as NetworkResult.SuccessState).data

        // Syncs only when at least one meal was renamed; an empty list goes through
        // dataOrGeneralError.
        return if (responseList.isNotEmpty()) {
            orderApi.syncOrder()
        } else responseList.dataOrGeneralError()
    }
}
