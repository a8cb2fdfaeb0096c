/*
 * Removes the current user's meals from the latest group order they joined, then clears the stored
 * orders and the participant flag. The first attempt's failure goes to handleError with a lambda
 * that repeats the fetch, and execute returns success with Unit or the failure that remains.
 */
package com.bellavia

import com.bellavia.OrderManager

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.ApiResult
import com.bellavia.ApiSuccess
import com.bellavia.Failure

class EventSender(
    coroutineDispatcher: OrderManager,
    private val repository: OrderRepository5,
    private val analytics: PreferencesStore
) : BaseUseCase<Unit, ApiResult<Unit>>(coroutineDispatcher) {

    override suspend fun execute(params: Unit): ApiResult<Unit> {
        var result: ApiResult<*> = fetchParticipantMeals()
        result = when (result) {
            is ApiSuccess -> result
            is Failure -> handleError(result.error) { fetchParticipantMeals() }
        }
        // Local cleanup runs after the attempts whatever their outcome, so a failed removal still
        // forgets the order and the participant flag.
        repository.clearOrders()
        analytics.remove("is_group_order_participant")
        val outcome = when (result) {
            is ApiSuccess -> ApiSuccess(Unit)
            is Failure -> result
        }
        return outcome
    }

    // Runs one repository call per meal of the latest group order; nothing to do yields success.
    private suspend fun fetchParticipantMeals(): ApiResult<*> {
        val orderEntity: OrderEntity = repository.getLatestOrderEntity()
            ?: return Failure(FlowUtils.orderNotFound)
        val isParticipant = !orderEntity.participantMealIds.isNullOrEmpty()
        val isLastOrder = orderEntity.isGroupOrderParticipant

        // An order with no participant meal IDs, or one not marked as a participant order, needs
        // no calls and counts as success.
        if (!isParticipant || !isLastOrder) { return ResponseUtils.success(Unit)}

        // A missing group order ID becomes an empty string instead of ending the call.
        val checkoutToken = orderEntity.order.groupOrderId ?: ""
        val cartItems = orderEntity.participantMealIds ?: return Failure(FlowUtils.orderNotFound)
        val meals = cartItems.map { item ->
            // SubmitDonationAction case 6's call: the participant's meal leaves the group order.
            repository.executeSuspend { repository.apiService.deleteGroupMeal(checkoutToken, item as String) }
        }
        return ResponseUtils.combine(meals)
    }
}
