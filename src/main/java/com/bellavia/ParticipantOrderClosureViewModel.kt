/*
 * Drives a participant's bag screen in a group order from one ObservableState, which the other
 * LiveData fields are mapped from. On start, the view model collects order results and passes each
 * successful Order to submitOrder. It also runs orderNavigator once and routes a failure to
 * handleOrderError. Each meal action runs one call between progress on and progress off.
 * handleOrderError sorts order errors, and the closed-order paths end in closeOrder, which resets
 * fulfilment and navigates only for a submitted order.
 */
package com.bellavia

import com.bellavia.SessionManager
import com.bellavia.OrderService
import com.bellavia.ApiSuccess
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.AppError
import com.bellavia.CancellationError

class ParticipantOrderClosureViewModel(
    val orderRepository: CurrentOrderFlowUseCase,
    val submitOrderUseCase: OrderService,
    val closeOrderUseCase: CardRemoteSource,
    val orderStateRepository: OrderMenuItemLoader,
    val paymentRepository: FetchMealItemsUseCase,
    val analyticsTracker: MealRepository,
    val navigationEvents3: OrderMealInteractor,
    val closeOrderConfirmation: OrderSubmittedCleanup,
    val orderSubmissionFlow: DeepLinkHandler,
    val digitalOrderingWarning: DigitalOrderingWarningUseCase,
    val orderClosureFlow: NetworkMonitor,
    val fulfilmentResetFlow: SessionManager,
    val orderNavigator: Watcher,
    val errorHandler: EventSender,
    val configProvider: Cache2,
) : BaseViewModel(),
    FocusChangedListener {

    /**
     * Every screen change goes through this one state, and each LiveData below is mapped from it
     * with distinctUntilChanged, so observers see only changed values.
     */
    val uiState = ObservableState(ParticipantBagState(false, null, emptyList<Any>(), null, 0))

    val isLoading = uiState.map { it.progress }.distinctUntilChanged()

    val isMealAdded = uiState.map { it.mealData.isNotEmpty() }.distinctUntilChanged()

    val isBagEmpty = uiState.map { it.mealData.isEmpty() }.distinctUntilChanged()

    val showOrderClosed = MediatorLiveData<Unit>()

    val participantName = uiState.map { it.hostLabel }.distinctUntilChanged()

    val participantItems = uiState.map { it.mealData }.distinctUntilChanged()

    init {
        uiState.map { it.isAuthenticatedFlag }.distinctUntilChanged()
        uiState.map { it.isGuest }.distinctUntilChanged()
        uiState.map { it.badgeCount }.distinctUntilChanged()
    }

    val showGroupIdRequired = MediatorLiveData<Unit>()

    val navigateBack = MediatorLiveData<Unit>()

    val fulfilmentReset = MediatorLiveData<Boolean>()

    init {
        viewModelScope.launch {
            // The success value is taken as a Pair whose first element is the Order; any other
            // result is ignored.
            orderRepository.asFlow().collect { result ->
                if (result is ApiSuccess<*>) submitOrder((result.value as Pair<*, *>).first as Order)
            }
        }
        viewModelScope.launch {
            val result = orderNavigator(Unit)
            // Only a Failure is acted on; a successful result is not used here.
            if (result is Failure) handleOrderError(result.error)
        }
    }

    val retryAction = ParticipantMealItemListener(this)

    suspend fun submitOrder(order: Order) {
        // The order is stored with the progress flag so that handleOrderResult can later read
        // customerFirstName from it.
        uiState.value = uiState.value.withProgress(true).copy(order = order)
        when (val orderResponse = submitOrderUseCase(MealsOrderInfo(order))) {
            is ApiSuccess -> uiState.value = uiState.value.withMealData(orderResponse.value)
            is Failure -> {
                // A CancellationError fails without any visible error.
                if (orderResponse.error !is CancellationError) {
                    showGenericError(false)
                }
            }
        }
        // Progress is cleared after both success and failure.
        uiState.value = uiState.value.withProgress(false)
    }

    /** Adds a copy of the meal to the group order under a newly generated meal name. */
    suspend fun duplicateMeal(mealId: String) {
        uiState.value = uiState.value.withProgress(true)
        // If name generation fails, the name is null and the meal is still added with an empty
        // name.
        val name = (analyticsTracker.generateMealName(Unit) as? ApiSuccess<*>)?.value as String?
        val result = navigationEvents3(AddOrUpdateMealInput(mealId, name.orEmpty()))
        if (result is Failure && result.error !is CancellationError) showGenericError(false)
        uiState.value = uiState.value.withProgress(false)
    }

    /** Opens the meal builder on the meal's menu group to edit the meal. */
    suspend fun editMeal(meal: DisplayMeal) {
        uiState.value = uiState.value.withProgress(true)
        val result = orderStateRepository(meal.mealId)
        // Progress is cleared before the result is examined, on both the navigate path and the
        // error path.
        uiState.value = uiState.value.withProgress(false)
        // A success gives the menu group to open; a Failure not caused by cancellation shows the
        // generic error.
        val category = (result as? ApiSuccess<*>)?.value as TopLevelMenuItem?
        if (category != null) {
            navController.navigate(ActionToMealBuilderEditBag(category, null, meal.mealId, meal.mealName, ToolbarType.DEFAULT))
        } else if (result is Failure && result.error !is CancellationError) showGenericError(false)
    }

    /** Removes the meal from the group order. */
    suspend fun removeMeal(mealId: String) {
        uiState.value = uiState.value.withProgress(true)
        val result = closeOrderUseCase(mealId)
        // Unlike the other meal actions, a failed removal goes through handleOrderError, so a
        // closed or missing order is handled rather than only shown as an error.
        if (result is Failure && result.error !is CancellationError) handleOrderError(result.error)
        uiState.value = uiState.value.withProgress(false)
    }

    /** Renames the meal (and the participant's meals of the same name) in the group order. */
    suspend fun renameMeal(mealId: String, newName: String) {
        uiState.value = uiState.value.withProgress(true)
        val result = paymentRepository(AddOrUpdateMealInput(mealId, newName))
        if (result is Failure && result.error !is CancellationError) showGenericError(false)
        uiState.value = uiState.value.withProgress(false)
    }

    suspend fun handleOrderError(error: ErrorCause) {
        val isJustClosed = error.isOrderClosed()
        val errorCode = (error as? AppError)?.errorCode

        // Branch order matters: the closed check comes before the error code, so an error that is
        // both closed and NOT_FOUND takes the closed path.
        when {
            isJustClosed -> {
                handleOrderResult()
            }

            errorCode == ErrorCode.NOT_FOUND -> {
                handleSubmitFailure()
            }

            errorCode == ErrorCode.GROUP_ORDER_ID_IS_REQUIRED -> {
                // GROUP_ORDER_ID_IS_REQUIRED navigates back instead of showing an error.
                navigateBack.setValue(Unit)
            }

            else -> showGenericError(false)
        }
    }

    suspend fun onOrderClosed() {
        closeOrder(type = ParticipantOrderClosureType.ORDER_CLOSED, customerFirstName = null)
    }

    suspend fun handleOrderResult() {
        // Anything other than a Boolean true counts as disabled. That takes the ORDER_CLOSED path,
        // which resets fulfilment without navigating.
        val isDigitalOrderingEnabled = (orderSubmissionFlow(Unit) as? Boolean).orFalse()

        if (isDigitalOrderingEnabled) {
            closeOrder(
                type = ParticipantOrderClosureType.ORDER_SUBMITTED,
                customerFirstName = uiState.value.order?.customerFirstName
            )
        } else onOrderClosed()
    }

    suspend fun handleSubmitFailure() {
        uiState.value = uiState.value.withProgress(true)

        // Reached from a NOT_FOUND error. A success emits a navigation event, while a second
        // NOT_FOUND is treated as a closed order.
        when (val result = closeOrderConfirmation(Unit)) {
            is ApiSuccess -> {
                navigationEvents.tryEmit(Unit)
            }

            is Failure -> {
                val error = result.error

                if (error !is CancellationError) {
                    when ((error as? AppError)?.errorCode) {
                        ErrorCode.NOT_FOUND -> onOrderClosed()
                        ErrorCode.GROUP_ORDER_ID_IS_REQUIRED -> navigateBack.setValue(Unit)
                        else -> showGenericError(false)
                    }
                }
            }
        }


        // Progress is cleared on every branch, including the one that runs closeOrder through
        // onOrderClosed.
        uiState.value = uiState.value.withProgress(false)
    }

    suspend fun closeOrder(
        type: ParticipantOrderClosureType,
        customerFirstName: String?
    ) {
        // fulfilmentReset is raised before the two calls run, so observers learn of the reset even
        // for ORDER_CLOSED, which does not navigate.
        fulfilmentReset.setValue(true)
        orderClosureFlow(Unit)
        // Fulfilment is reset only after orderClosureFlow returns, and both calls complete before
        // any navigation.
        fulfilmentResetFlow(CheckoutInput.RESET_FULFILMENT)
        // only a submitted order leads to the closure screen
        if (type == ParticipantOrderClosureType.ORDER_SUBMITTED) {
            navController.navigate(
                ActionToParticipantOrderStatus(
                    type,
                    ToolbarType.DEFAULT,
                    customerFirstName
                )
            )
        }
    }
}
