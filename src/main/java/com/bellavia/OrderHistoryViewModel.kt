package com.bellavia

import com.bellavia.FeatureFlagManager as FeatureFlags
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
import com.bellavia.AppContext as OrderHistoryConfig
import com.bellavia.AppContextFlowUseCase as AccountRepository
import com.bellavia.OrderService as OrderMealsUseCase
import com.bellavia.MealsOrderInfo as MealRequest
import com.bellavia.DisplayMeal as SelectedMeal
import com.bellavia.GetFulfilmentFlowUseCase as CartRepository
import com.bellavia.GetLastOrderRestaurantIdUseCase as MenuRepository
import com.bellavia.ShowAddToCartWarningUseCase as RestaurantRepository
import com.bellavia.OrderHistoryRepository as OrderRepository
import com.bellavia.EpopDisplayUseCase as EpopMessagesUseCase
import com.bellavia.ItemAvailabilityRequest as EpopMessagesRequest
import com.bellavia.GetOrderHistoryByIdUseCase as OrderDetailsUseCase
import com.bellavia.AddOrderToFavoritesUseCase as AnalyticsTracker
import com.bellavia.DeleteOrderFromFavoritesUseCase as FavoritesRepository
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase as OrderFlowSource
import com.bellavia.IsEligibleForLoyaltyFlowUseCase as StatusFlowUseCase
import com.bellavia.OrderCardModel as OrderItem
import com.bellavia.CancellationError as CancelledError
import com.bellavia.AppError as ServiceError
import com.bellavia.GlobalState.Loading as LoadingInProgress
import com.bellavia.GlobalState.Idle as LoadingDone
import com.bellavia.ErrorCode as ErrorReason
import com.bellavia.ObservableState as StateStore
import com.bellavia.LiveState as ObservableValue

class OrderHistoryViewModel(
    val orderId: String,
    favoriteName: String,
    val cardType: OrderHistoryCardType,
    config: OrderHistoryConfig,
    val accountRepository: AccountRepository,
    val orderMealsUseCase: OrderMealsUseCase,
    featureFlags: FeatureFlags,
    val cartRepository: CartRepository,
    val menuRepository: MenuRepository,
    val restaurantRepository: RestaurantRepository,
    val orderRepository: OrderRepository,
    val epopMessagesUseCase: EpopMessagesUseCase,
    val orderDetailsUseCase: OrderDetailsUseCase,
    val analyticsTracker: AnalyticsTracker,
    val favoritesRepository: FavoritesRepository,
    orderFlowSource: OrderFlowSource,
    statusFlowUseCase: StatusFlowUseCase
) : BaseViewModel() {

    val stateStore = StateStore(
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

    val loadingState = FormStateHolder<GlobalState>(LoadingInProgress)
    val isLoading = loadingState.map { it == LoadingInProgress }.distinctUntilChanged()

    val detailsFlow = stateStore.map { it.progress }.distinctUntilChanged()
    val itemsFlow = stateStore.map { it.order }.distinctUntilChanged()

    val errorEvent = ObservableValue<Unit>(1)
    val messageEvent = ObservableValue<Unit>(1)
    val pendingOrderIdEvent = ObservableValue<String>(1)
    val addToOrderEvent = ObservableValue<Unit>(1)
    val completionEvent = ObservableValue<android.os.Bundle>(1)

    init {
        // Event holders that are created but not kept
        ObservableValue<Unit>(1)
        ObservableValue<Unit>(1)
        ObservableValue<Unit>(1)
    }

    // True only for customers eligible for loyalty but not yet enrolled.
    val combinedFlow = combine(
        orderFlowSource(Unit),
        statusFlowUseCase.observe(Unit)
    ) { isEnrolled, isEligible -> !isEnrolled && isEligible }

    init {
        viewModelScope.launch { accountRepository(Unit).collect { context -> stateStore.update { it.copy(appContext = context) } } }
        viewModelScope.launch { cartRepository(Unit).collect { fulfilment -> stateStore.update { it.copy(isDelivery = FulfilmentUtils.isDeliveryFulfilment(fulfilment), selectedRestaurantId = fulfilment?.restaurant?.restaurantNumber) } } }
        viewModelScope.launch { val lastOrderRestaurantId = menuRepository(Unit); stateStore.update { it.copy(lastOrderRestaurantId = lastOrderRestaurantId) } }
        viewModelScope.launch { loadOrderDetails() }
    }

    suspend fun pollEpopMessages(id: Int, onLoaded: Action) {
        val result = epopMessagesUseCase.execute(EpopMessagesRequest(id, false))

        // onLoaded runs and the 300 ms delay happens whether the request succeeded or failed.
        onLoaded.run()
        delay(300L)

        if (result is ApiSuccess<*>) {
            val messages = result.data as List<EpopMessage>
            // An empty message list navigates nowhere.
            if (messages.isNotEmpty()) {
                navController.navigate(OrderDetailsDirections.actionToEpop(messages.toTypedArray()))
            }
        }
    }

    suspend fun loadOrderDetails() {
        val result = orderDetailsUseCase(orderId)
        if (result is ApiSuccess<*>) {
            val wrapper = result.data as OrderWrapper
            // The reference is read from the current state before the meals fetch, so a later
            // change to it does not affect this build.
            val hasReference = stateStore.value.loyaltyStatus.orFalse()
            val uiState = buildUiState(wrapper, hasReference)
            stateStore.update { it.copy(order = uiState) }
            loadingState.setValue(LoadingDone)
        }

        // A cancelled failure leaves loading in progress; any other failure ends loading without
        // updating the order state.
        if (result is Failure && result.error !is CancelledError) {
            loadingState.setValue(LoadingDone)
        }
    }

    suspend fun buildUiState(
        wrapper: OrderWrapper,
        hasReference: Boolean
    ): OrderItem {
        val meals = fetchItemsForOrder(wrapper.order)
        val flagged = meals.firstOrNull()?.isRewardExclusive ?: false
        val orderNumber = wrapper.orderId
        val order = wrapper.order
        val summary = order.orderTitle()
        // The fallback is hidden only when the order is reorderable, has meals, and the first meal
        // is unflagged or a reference exists. For example, a flagged first meal with no reference
        // shows it.
        val showFallback = if ((!flagged || hasReference) && order.isOrderAvailable && meals.isNotEmpty()) false else true
        val favoriteName = stateStore.value.favoriteName

        return OrderItem(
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

    suspend fun fetchItemsForOrder(order: Order): List<SelectedMeal> {
        // A null itemCount falls back to the number of items, never below 1. For example, an empty
        // item map gives 1.
        val count = stateStore.value.selectedRestaurantId
            ?: Integer.max(stateStore.value.lastOrderRestaurantId.orZero(), 1)

        val result = orderMealsUseCase.execute(MealRequest(order, count))

        if (result is Failure) {
            val error = result.error
            if (error !is CancelledError && error is ServiceError) {
                val reasons = listOf(
                    ErrorReason.MENU_DATA_UNAVAILABLE,
                    ErrorReason.MENU_METADATA_UNAVAILABLE
                )
                // Only menu data or metadata being unavailable updates the state; other service
                // errors just yield no meals.
                if (reasons.contains(error.errorCode)) {
                    stateStore.update { it.copy(progress = true) }
                }
            }
        }

        // Any failure returns an empty list, which shows the fallback in buildUiState.
        return result.getOrDefault(emptyList<SelectedMeal>())
    }

    fun onOrderCardClicked(orderId: String) {
        // Without an itemCount the order id is kept for later and the user is routed to the
        // add-from-history flow instead.
        if (stateStore.value.selectedRestaurantId == null) {
            pendingOrderIdEvent.post(orderId)
            navController.navigate(OrderDetailsDirections.actionToRestaurantLocator(resultKey = "arg_from_add_order_history"))
            return
        }
        // The event is posted before the add job starts.
        addToOrderEvent.post(Unit)
        viewModelScope.launch {
            // A restaurant cleared meanwhile skips the reorder; messages show only after a successful one.
            val restaurantId = stateStore.value.selectedRestaurantId ?: return@launch
            if (orderRepository(HistoryRequest(orderId, true)) is ApiSuccess<*>) {
                pollEpopMessages(restaurantId, Action {
                    completionEvent.post(bundleOf("arg_from_add_order_history" to true))
                    navController.navigateUp()
                })
            }
        }
    }
}
