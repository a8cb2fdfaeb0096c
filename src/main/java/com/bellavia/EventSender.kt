package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

import com.bellavia.data.database.entity.OrderEntity

class EventSender(
    coroutineDispatcher: OrderSyncManager,
    private val repository: OrderRepository5,
    private val analytics: PreferencesStore
) : BaseUseCase<Unit, ResultState<Boolean>>(coroutineDispatcher) {

    override suspend fun execute(params: Unit): ResultState<Boolean> {
        // A failed fetch goes through recover() before the cleanup below runs.
        var result: ResultState<*> = fetchParticipantMeals()
        result = when (result) {
            is SuccessResult -> result
            is ErrorResult -> recover(result.error, UseCaseLambda(2, this, params, null))
        }
        // Runs for both outcomes, so the stored orders and the participant flag are dropped even
        // when submission failed.
        repository.clearOrders()
        analytics.remove("is_group_order_participant")
        val outcome = when (result) {
            is SuccessResult -> SuccessResult(Unit)
            is ErrorResult -> result
        }
        return FlowUtils.toResult(outcome)
    }

    // Runs one repository call per meal of the latest group order; nothing to do yields success.
    private suspend fun fetchParticipantMeals(): ResultState<*> {
        // Having no stored order is a generic error, not an empty success.
        val orderEntity: OrderEntity = repository.getLatestOrderEntity()
            ?: return FlowUtils.failure(ErrorType.GENERIC)
        // Per-meal calls are made only for a group order with meal ids. Anything else succeeds and
        // sends nothing.
        val isParticipant = !orderEntity.groupMealIds.isNullOrEmpty()
        val isLastOrder = orderEntity.isGroupOrder

        if (!isParticipant || !isLastOrder) { return FlowUtils.success(Unit)}

        val checkoutToken = orderEntity.checkout.token ?: ""
        val cartItems = orderEntity.groupMealIds ?: return FlowUtils.failure(ErrorType.GENERIC)
        val meals = cartItems.map { item ->
            repository.execute(
                SubmitDonationAction(repository, checkoutToken, item, null, 6)
            )
        }
        return FlowUtils.combine(meals)
    }
}
