package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.ApiResult as ResultState
import com.bellavia.ApiSuccess as SuccessResult
import com.bellavia.Failure as ErrorResult

class EventSender(
    coroutineDispatcher: OrderSyncManager,
    private val repository: OrderRepository5,
    private val analytics: PreferencesStore
) : BaseUseCase<Unit, ResultState<Unit>>(coroutineDispatcher) {

    override suspend fun execute(params: Unit): ResultState<Unit> {
        // A failed fetch goes through recover() before the cleanup below runs.
        var result: ResultState<*> = fetchParticipantMeals()
        result = when (result) {
            is SuccessResult -> result
            is ErrorResult -> handleError(result.error) { fetchParticipantMeals() }
        }
        // Runs for both outcomes, so the stored orders and the participant flag are dropped even
        // when submission failed.
        repository.clearOrders()
        analytics.remove("is_group_order_participant")
        val outcome = when (result) {
            is SuccessResult -> SuccessResult(Unit)
            is ErrorResult -> result
        }
        return outcome
    }

    // Runs one repository call per meal of the latest group order; nothing to do yields success.
    private suspend fun fetchParticipantMeals(): ResultState<*> {
        // Having no stored order is a generic error, not an empty success.
        val orderEntity: OrderEntity = repository.getLatestOrderEntity()
            ?: return ErrorResult(FlowUtils.orderNotFound)
        // Per-meal calls are made only for a group order with meal ids. Anything else succeeds and
        // sends nothing.
        val isParticipant = !orderEntity.participantMealIds.isNullOrEmpty()
        val isLastOrder = orderEntity.isGroupOrderParticipant

        if (!isParticipant || !isLastOrder) { return ResponseUtils.success(Unit)}

        val checkoutToken = orderEntity.order.groupOrderId ?: ""
        val cartItems = orderEntity.participantMealIds ?: return ErrorResult(FlowUtils.orderNotFound)
        val meals = cartItems.map { item ->
            // SubmitDonationAction case 6's call: the participant's meal leaves the group order.
            repository.executeSuspend { repository.apiService.deleteGroupMeal(checkoutToken, item as String) }
        }
        return ResponseUtils.combine(meals)
    }
}
