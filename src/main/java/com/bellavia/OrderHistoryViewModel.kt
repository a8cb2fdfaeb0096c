/*
 * Holds the state for one past order's detail card and handles the request to order it again. At
 * startup, parallel coroutines fill a single ObservableState with the app context, the fulfilment
 * and the last-order restaurant id, and then load the order. Loading the order fetches its meals
 * for a restaurant id and folds them into an OrderCardModel. LiveData mappings expose the loading
 * flag, the progress flag and the card. A card click either sends the user to pick a restaurant
 * first or re-submits the order, then shows any epop messages and navigates up.
 */
package com.bellavia

import com.bellavia.FeatureFlagManager
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.core.os.bundleOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
// The order-details roles, as its twin ordering/ui/fragment/orderhistory/details/OrderDetailsViewModel takes them (same 17 positions)
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.OrderService
import com.bellavia.MealsOrderInfo
import com.bellavia.DisplayMeal
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.GetLastOrderRestaurantIdUseCase
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.OrderHistoryRepository
import com.bellavia.EpopDisplayUseCase
import com.bellavia.ItemAvailabilityRequest
import com.bellavia.GetOrderHistoryByIdUseCase
import com.bellavia.AddOrderToFavoritesUseCase
import com.bellavia.DeleteOrderFromFavoritesUseCase
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.IsEligibleForLoyaltyFlowUseCase
import com.bellavia.OrderCardModel
import com.bellavia.CancellationError
import com.bellavia.AppError
import com.bellavia.GlobalState.Loading as LoadingInProgress
import com.bellavia.GlobalState.Idle
import com.bellavia.ErrorCode
import com.bellavia.ObservableState
import com.bellavia.LiveState

/**
 * orderId is the order that is loaded at start. favoriteName and config seed the initial state,
 * and the last two use cases feed only combinedFlow.
 */
class OrderHistoryViewModel(
    val orderId: String,
    favoriteName: String,
    val cardType: OrderHistoryCardType,
    config: AppContext,
    val accountRepository: AppContextFlowUseCase,
    val orderMealsUseCase: OrderService,
    featureFlags: FeatureFlagManager,
    val cartRepository: GetFulfilmentFlowUseCase,
    val menuRepository: GetLastOrderRestaurantIdUseCase,
    val restaurantRepository: ShowAddToCartWarningUseCase,
    val orderRepository: OrderHistoryRepository,
    val epopMessagesUseCase: EpopDisplayUseCase,
    val orderDetailsUseCase: GetOrderHistoryByIdUseCase,
    val analyticsTracker: AddOrderToFavoritesUseCase,
    val favoritesRepository: DeleteOrderFromFavoritesUseCase,
    orderFlowSource: IsEnrolledInLoyaltyFlowUseCase,
    statusFlowUseCase: IsEligibleForLoyaltyFlowUseCase
) : BaseViewModel() {

    /**
     * Every writer below changes this through update with copy, so each coroutine replaces only
     * its own fields and keeps the others.
     */
    val stateStore = ObservableState(
        OrderDetailsState(
            config,
            LoadStatus.INITIAL,
            cardType,
            false,
            null,
            LinkedHashMap(),
            false,
            null,
            favoriteName,
            null,
            null
        )
    )

    /**
     * Starts at Loading, so isLoading stays true until loadOrderDetails sets Idle. A failure that
     * is a CancellationError leaves it at Loading.
     */
    val loadingState = FormStateHolder<GlobalState>(LoadingInProgress)
    /**
     * distinctUntilChanged makes observers see only changes between loading and idle, not every
     * repeated value.
     */
    val isLoading = loadingState.map { it == LoadingInProgress }.distinctUntilChanged()

    /**
     * Carries the progress flag, which fetchItemsForOrder sets to true when menu data or metadata
     * is unavailable.
     */
    val detailsFlow = stateStore.map { it.progress }.distinctUntilChanged()
    val itemsFlow = stateStore.map { it.order }.distinctUntilChanged()

    val errorEvent = LiveState<Unit>(1)
    val messageEvent = LiveState<Unit>(1)
    val pendingOrderIdEvent = LiveState<String>(1)
    val addToOrderEvent = LiveState<Unit>(1)
    val completionEvent = LiveState<android.os.Bundle>(1)

    init {
        // Event holders that are created but not kept
        LiveState<Unit>(1)
        LiveState<Unit>(1)
        LiveState<Unit>(1)
    }

    // True only for customers eligible for loyalty but not yet enrolled.
    val combinedFlow = combine(
        orderFlowSource(Unit),
        statusFlowUseCase.observe(Unit)
    ) { isEnrolled, isEligible -> !isEnrolled && isEligible }

    init {
        // These launches run concurrently and are not ordered. loadOrderDetails can run before the
        // fulfilment arrives, and then fetchItemsForOrder falls back to the last-order restaurant
        // id.
        viewModelScope.launch { accountRepository(Unit).collect { context -> stateStore.update { it.copy(appContext = context) } } }
        // selectedRestaurantId becomes null when the fulfilment or its restaurant is null, and
        // onOrderCardClicked relies on this.
        viewModelScope.launch { cartRepository(Unit).collect { fulfilment -> stateStore.update { it.copy(isDelivery = FulfilmentUtils.isDeliveryFulfilment(fulfilment), selectedRestaurantId = fulfilment?.restaurant?.restaurantNumber) } } }
        viewModelScope.launch { val lastOrderRestaurantId = menuRepository(Unit); stateStore.update { it.copy(lastOrderRestaurantId = lastOrderRestaurantId) } }
        viewModelScope.launch { loadOrderDetails() }
    }

    /**
     * onLoaded always runs first, whatever the result. Navigation to the epop screen happens only
     * after a 300 ms delay and only for a success that has at least one message.
     */
    suspend fun pollEpopMessages(id: Int, onLoaded: Action) {
        val result = epopMessagesUseCase.execute(ItemAvailabilityRequest(id, false))

        onLoaded.run()
        delay(300L)

        if (result is ApiSuccess<*>) {
            val messages = result.data as List<EpopMessage>
            if (messages.isNotEmpty()) {
                navController.navigate(OrderDetailsDirections.actionToEpop(messages.toTypedArray()))
            }
        }
    }

    /**
     * Only a success updates the card and ends loading. A failure changes neither, so the card
     * stays as it was.
     */
    suspend fun loadOrderDetails() {
        val result = orderDetailsUseCase(orderId)
        if (result is ApiSuccess<*>) {
            val wrapper = result.data as OrderWrapper
            // A null loyaltyStatus counts as false.
            val hasReference = stateStore.value.loyaltyStatus.orFalse()
            val uiState = buildUiState(wrapper, hasReference)
            stateStore.update { it.copy(order = uiState) }
            loadingState.setValue(Idle)
        }

        if (result is Failure && result.error !is CancellationError) {
            loadingState.setValue(Idle)
        }
    }

    suspend fun buildUiState(
        wrapper: OrderWrapper,
        hasReference: Boolean
    ): OrderCardModel {
        val meals = fetchItemsForOrder(wrapper.order)
        // Only the first meal decides this, and an empty list gives false.
        val flagged = meals.firstOrNull()?.isRewardExclusive ?: false
        val orderNumber = wrapper.orderId
        val order = wrapper.order
        val summary = order.orderTitle()
        // The fallback shows when there are no meals, when the order is unavailable, or when the
        // first meal is reward-exclusive and hasReference is false. For example, flagged true with
        // hasReference false gives true even for an available order.
        val showFallback = if ((!flagged || hasReference) && order.isOrderAvailable && meals.isNotEmpty()) false else true
        val favoriteName = stateStore.value.favoriteName

        return OrderCardModel(
            meals,
            favoriteName,
            showFallback,
            false,
            summary,
            orderNumber,
            false,
            {},
            {}
        )
    }

    suspend fun fetchItemsForOrder(order: Order): List<DisplayMeal> {
        // The selected restaurant wins. Otherwise the last-order id is used, with at least 1: a
        // null or 0 gives 1, and 42 gives 42.
        val count = stateStore.value.selectedRestaurantId
            ?: Integer.max(stateStore.value.lastOrderRestaurantId.orZero(), 1)

        val result = orderMealsUseCase.execute(MealsOrderInfo(order, count))

        // Only the two menu error codes set progress. Any other failure just yields an empty meal
        // list.
        if (result is Failure) {
            val error = result.error
            if (error !is CancellationError && error is AppError) {
                val reasons = listOf(
                    ErrorCode.MENU_DATA_UNAVAILABLE,
                    ErrorCode.MENU_METADATA_UNAVAILABLE
                )
                if (reasons.contains(error.errorCode)) {
                    stateStore.update { it.copy(progress = true) }
                }
            }
        }

        return result.getOrDefault(emptyList<DisplayMeal>())
    }

    /**
     * With no restaurant selected, the order id is posted for later use and the user is sent to
     * the locator under the result key that completionEvent also uses.
     */
    fun onOrderCardClicked(orderId: String) {
        if (stateStore.value.selectedRestaurantId == null) {
            pendingOrderIdEvent.post(orderId)
            navController.navigate(OrderDetailsDirections.actionToRestaurantLocator(resultKey = "arg_from_add_order_history"))
            return
        }
        // Posted before the reorder request, so it fires even if the request then fails.
        addToOrderEvent.post(Unit)
        viewModelScope.launch {
            // A restaurant cleared meanwhile skips the reorder; messages show only after a successful one.
            val restaurantId = stateStore.value.selectedRestaurantId ?: return@launch
            if (orderRepository(HistoryRequest(orderId, true)) is ApiSuccess<*>) {
                // The completion bundle and navigateUp run before the 300 ms delay, ahead of any
                // epop navigation.
                pollEpopMessages(restaurantId, Action {
                    completionEvent.post(bundleOf("arg_from_add_order_history" to true))
                    navController.navigateUp()
                })
            }
        }
    }
}
