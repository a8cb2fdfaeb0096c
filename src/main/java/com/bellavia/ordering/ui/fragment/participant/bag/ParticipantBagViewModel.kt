/*
 * Drives a group order participant's bag by collecting the current order, loading its meals into
 * one BagUiState, and exposing each field as a LiveData that emits only on change. At creation it
 * also refreshes the participant group order and routes any failure to a closing check, an order
 * refresh, a warning event or a generic error. Closing always emits a reset event, clears the
 * current order and resets fulfilment. It navigates to the closure screen only when the order
 * counts as submitted.
 */
package com.bellavia.ordering.ui.fragment.participant.bag

import android.view.View
import androidx.lifecycle.viewModelScope
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.BagUiState
import com.bellavia.ClearCurrentOrderUseCase
import com.bellavia.CurrentOrderFlowUseCase
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.DuplicateGroupOrderParticipantMealUseCase
import com.bellavia.ErrorCause
import com.bellavia.ErrorResult
import com.bellavia.EventChannel
import com.bellavia.Failure
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.GetCustomerPrefillNameUseCase
import com.bellavia.GetMealsFromOrderUseCase
import com.bellavia.GetMenuCategoryForMealUseCase
import com.bellavia.LeaveParticipatingGroupOrderUseCase
import com.bellavia.OrderRequest
import com.bellavia.ParticipantBagFragmentDirections
import com.bellavia.ParticipantMealsAreAddedUseCase
import com.bellavia.RefreshAndSaveCurrentOrderUseCase
import com.bellavia.RefreshAndSaveParticipantGroupOrderUseCase
import com.bellavia.RemoveMealFromGroupOrderUseCase
import com.bellavia.CheckoutInput as ResetFulfilmentType
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.SilentFailure
import com.bellavia.StateHolder
import com.bellavia.UpdateNameForMealInGroupOrderUseCase
import com.bellavia.commandOf
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.isGroupOrderClosedFailure
import com.bellavia.isOrderRefreshFailure
import androidx.lifecycle.map
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import com.bellavia.valueOrNull
import kotlinx.coroutines.launch

class ParticipantBagViewModel(
    private val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    private val getMealsFromOrderUseCase: GetMealsFromOrderUseCase,
    private val removeMealFromGroupOrderUseCase: RemoveMealFromGroupOrderUseCase,
    private val getMenuCategoryForMealUseCase: GetMenuCategoryForMealUseCase,
    private val updateNameForMealInGroupOrderUseCase: UpdateNameForMealInGroupOrderUseCase,
    private val getCustomerPrefillNameUseCase: GetCustomerPrefillNameUseCase,
    private val duplicateGroupOrderParticipantMealUseCase: DuplicateGroupOrderParticipantMealUseCase,
    private val refreshAndSaveCurrentOrderUseCase: RefreshAndSaveCurrentOrderUseCase,
    private val participantMealsAreAddedUseCase: ParticipantMealsAreAddedUseCase,
    private val showAddToCardWarningUseCase: ShowAddToCartWarningUseCase,
    private val clearCurrentOrderUseCase: ClearCurrentOrderUseCase,
    private val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    private val refreshAndSaveParticipantGroupOrderUseCase: RefreshAndSaveParticipantGroupOrderUseCase,
    private val leaveParticipatingGroupOrderUseCase: LeaveParticipatingGroupOrderUseCase,
    private val authStatusFlowUseCase: AuthStatusFlowUseCase
) : BaseViewModel(), FocusChangeListener {

    /**
     * Starts with an empty meal list, so mealCountFlow first reports 0.
     */
    private val orderState =
        StateHolder(BagUiState(false, null, emptyList(), null, null))

    val loadingFlow: DerivedState<Boolean> =
        orderState.map { it.isLoading }.toDerivedState()

    val errorFlow =
        orderState.map { it.error }.toDerivedState()

    /**
     * Emits only when the count changes: replacing one meal with another keeps the count at 1, so
     * nothing new is emitted.
     */
    val mealCountFlow =
        orderState.map { state -> state.meals.size }.toDerivedState()

    val submitFlow: DerivedState<Boolean> =
        orderState.map { it.isSubmitEnabled }.toDerivedState()

    val closedFlow: DerivedState<Boolean> =
        orderState.map { it.isClosed }.toDerivedState()

    val emptyFlow: DerivedState<Boolean> =
        orderState.map { it.isEmpty }.toDerivedState()

    val summaryFlow =
        orderState.map { it.summary }.toDerivedState()

    val participantsFlow =
        orderState.map { it.participants }.toDerivedState()

    /**
     * warningEvents gets Unit whenever a failure carries GROUP_ORDER_ID_IS_REQUIRED, whether from
     * handleFailure or refreshCurrentOrder; resetEvents gets true at the start of every
     * closeParticipantOrder call.
     */
    val warningEvents = EventChannel()
    val resetEvents = EventChannel()

    init {
        // The two launches run independently; every order the flow emits triggers a full reload
        // through loadMeals.
        viewModelScope.launch {
            currentOrderFlowUseCase().collect { order -> loadMeals(order) }
        }

        viewModelScope.launch {
            // A successful refresh is not acted on here; bag content reaches the state only
            // through the collector above.
            val result = refreshAndSaveParticipantGroupOrderUseCase(Unit)
            if (result is ResultFailure) {
                handleFailure(result.error)
            }
        }
    }

    val goBack: () -> Unit = {
        navigateBack()
    }

    /**
     * The order and its meals are stored together only on success, so after a failure the previous
     * order and meals stay in state. Silent failures show no error, and isLoading is cleared on
     * both the success and the failure path.
     */
    suspend fun loadMeals(order: Order) {
        orderState.update { it.copy(isLoading = true) }
        val result = getMealsFromOrderUseCase(OrderRequest(order))
        if (result is ResultSuccess) {
            val meals = result.value
            orderState.update { it.copy(order = order, meals = meals) }
        }
        if (result is ResultFailure && result.error !is SilentFailure) {
            showError(false)
        }
        orderState.update { it.copy(isLoading = false) }
    }

    /**
     * The checks apply in a fixed priority: a failure that counts as both closed and
     * refresh-needed only runs checkParticipantMealsAdded. Anything that matches none of the three
     * checks shows a generic error.
     */
    suspend fun handleFailure(failure: Failure) {
        val groupOrderClosed = isGroupOrderClosedFailure(failure)
        val orderRefreshNeeded = isOrderRefreshFailure(failure)
        // A failure that is not an ErrorResult has a null cause, so this check is false for it.
        val groupOrderIdRequired =
            (failure as? ErrorResult)?.cause == ErrorCause.GROUP_ORDER_ID_IS_REQUIRED
        if (groupOrderClosed) {
            checkParticipantMealsAdded()
        } else if (orderRefreshNeeded) {
            refreshCurrentOrder()
        } else if (groupOrderIdRequired) {
            warningEvents.emit(Unit)
        } else {
            showError(false)
        }
    }

    /**
     * Nothing is done when the view is bound.
     */
    override fun onViewBound(view: View, isStoreSelectRequired: Boolean) = Unit

    /**
     * Unlike handleFailure, a GROUP_ORDER_CLOSED cause here closes the order straight away as
     * ORDER_CLOSED, without checking whether the participant's meals were added.
     */
    suspend fun refreshCurrentOrder() {
        orderState.update { it.copy(isLoading = true) }
        val result = refreshAndSaveCurrentOrderUseCase(Unit)
        if (result is ResultSuccess) {
            // On success, an empty command is emitted; the refreshed order itself is not written
            // into the state here.
            commands.emit(commandOf { })
        }
        if (result is ResultFailure) {
            val failure = result.error
            if (failure !is SilentFailure) {
                when ((failure as? ErrorResult)?.cause) {
                    ErrorCause.GROUP_ORDER_CLOSED -> closeGroupOrder()
                    ErrorCause.GROUP_ORDER_ID_IS_REQUIRED -> warningEvents.emit(Unit)
                    else -> showError(false)
                }
            }
        }
        orderState.update { it.copy(isLoading = false) }
    }

    /**
     * Steps run in order: reset event, clear order, reset fulfilment. Only ORDER_SUBMITTED
     * navigates, so an ORDER_CLOSED call clears everything but leaves navigation to whoever
     * observes resetEvents.
     */
    suspend fun closeParticipantOrder(closureType: ParticipantOrderClosureType, orderId: String?) {
        resetEvents.emit(true)
        clearCurrentOrderUseCase(Unit)
        resetFulfilmentUseCase(ResetFulfilmentType.RESET_FULFILMENT)
        if (closureType == ParticipantOrderClosureType.ORDER_SUBMITTED) {
            navigator.navigate(ParticipantBagFragmentDirections.actionToOrderClosure(closureType, orderId))
        }
    }

    suspend fun closeGroupOrder() {
        closeParticipantOrder(ParticipantOrderClosureType.ORDER_CLOSED, null)
    }

    /**
     * Anything other than a true value, including a failed result that gives null, closes the
     * order as ORDER_CLOSED; only a confirmed true treats the order as submitted.
     */
    suspend fun checkParticipantMealsAdded() {
        val result = participantMealsAreAddedUseCase(Unit)
        if (result.valueOrNull() != true) {
            closeGroupOrder()
            return
        }
        // The order is set only by a successful loadMeals, so the id is null if no order has
        // loaded yet.
        val orderId = orderState.value.order?.id
        closeParticipantOrder(ParticipantOrderClosureType.ORDER_SUBMITTED, orderId)
    }
}
