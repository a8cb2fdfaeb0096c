package com.bellavia

import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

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
            null,
            LinkedHashMap(),
            false,
            null,
            favoriteName,
            null,
            null
        )
    )

    val loadingState = FormStateHolder(LoadingInProgress)
    val isLoading = StateTransforms.distinct(StateTransforms.map(loadingState, StateMappers(16)))

    val detailsFlow = FlowOperators.distinctFlow(StateProjection(stateStore.stateFlow, stateStore.stateFlow, 1))
    val itemsFlow = FlowOperators.distinctFlow(StateProjection(stateStore.stateFlow, stateStore.stateFlow, 2))

    val errorEvent = ObservableValue(1)
    val messageEvent = ObservableValue(1)
    val pendingOrderIdEvent = ObservableValue(1)
    val addToOrderEvent = ObservableValue(1)
    val completionEvent = ObservableValue(1)

    init {
        // Event holders that are created but not kept
        ObservableValue(1)
        ObservableValue(1)
        ObservableValue(1)
    }

    val combinedFlow = CombinedFlow(
        orderFlowSource.observe(),
        statusFlowUseCase.observe(Unit),
        OrderFlowCombiner(3, 0, null),
        0
    )

    init {
        viewModelScope.launch(block = OrderHistoryJob(this, null, 0))
        viewModelScope.launch(block = OrderHistoryJob(this, null, 1))
        viewModelScope.launch(block = ViewModelJob(this, null, 12))
        viewModelScope.launch(block = OrderHistoryJob(this, null, 2))
    }

    suspend fun pollEpopMessages(id: Int, onLoaded: Action) {
        val result = epopMessagesUseCase.execute(EpopMessagesRequest(id, false))

        // onLoaded runs and the 300 ms delay happens whether the request succeeded or failed.
        onLoaded.invoke()
        DelayHelper.delay(300L)

        if (result is ApiSuccess<*>) {
            val messages = result.data as List<EpopMessage>
            // An empty message list navigates nowhere.
            if (messages.isNotEmpty()) {
                navigator().navigate(Destinations.epopMessages(messages.toTypedArray()))
            }
        }
    }

    suspend fun loadOrderDetails() {
        val result = orderDetailsUseCase.execute(orderId)
        if (result is ApiSuccess<*>) {
            val wrapper = result.data as OrderWrapper
            // The reference is read from the current state before the meals fetch, so a later
            // change to it does not affect this build.
            val hasReference = TextChecks.hasText(stateStore.stateFlow.source.value.reference)
            val uiState = buildUiState(wrapper, hasReference)
            stateStore.update(OrderStateUpdate(uiState, 0))
            loadingState.get()
            loadingState.set(LoadingDone)
        }

        // A cancelled failure leaves loading in progress; any other failure ends loading without
        // updating the order state.
        if (result is Failure && result.error !is CancelledError) {
            loadingState.get()
            loadingState.set(LoadingDone)
        }
    }

    suspend fun buildUiState(
        wrapper: OrderWrapper,
        hasReference: Boolean
    ): OrderItem {
        val meals = fetchItemsForOrder(wrapper.order)
        val flagged = ListHelpers.elementOrNull(meals)?.flagged ?: false
        val orderNumber = wrapper.orderNumber
        val order = wrapper.order
        val summary = OrderFormatter.describe(order)
        // The fallback is hidden only when the order is reorderable, has meals, and the first meal
        // is unflagged or a reference exists. For example, a flagged first meal with no reference
        // shows it.
        val showFallback = if ((!flagged || hasReference) && order.reorderable && meals.isNotEmpty()) false else true
        val favoriteName = stateStore.stateFlow.source.value.favoriteName

        return OrderItem(
            meals,
            orderNumber,
            showFallback,
            false,
            summary,
            favoriteName,
            false,
            CardCallbacks(23),
            CardCallbacks(24)
        )
    }

    suspend fun fetchItemsForOrder(order: Order): List<SelectedMeal> {
        // A null itemCount falls back to the number of items, never below 1. For example, an empty
        // item map gives 1.
        val count = stateStore.stateFlow.source.value.itemCount
            ?: Integer.max(CountHelpers.countOf(stateStore.stateFlow.source.value.items), 1)

        val result = orderMealsUseCase.execute(MealRequest(order, count, 4))

        if (result is Failure) {
            val error = result.error
            if (error !is CancelledError && error is ServiceError) {
                val reasons = listOf(
                    ErrorReason.MENU_DATA_UNAVAILABLE,
                    ErrorReason.MENU_METADATA_UNAVAILABLE
                )
                // Only menu data or metadata being unavailable updates the state; other service
                // errors just yield no meals.
                if (reasons.contains(error.reason)) {
                    stateStore.update(StateMappers(17))
                }
            }
        }

        // Any failure returns an empty list, which shows the fallback in buildUiState.
        return OutcomeExtensions.getOrDefault(result, emptyList<SelectedMeal>())
    }

    fun onOrderCardClicked(orderId: String) {
        // Without an itemCount the order id is kept for later and the user is routed to the
        // add-from-history flow instead.
        if (stateStore.stateFlow.source.value.itemCount == null) {
            pendingOrderIdEvent.post(orderId)
            navigator().navigate(Destinations.withOrigin(origin = "arg_from_add_order_history"))
            return
        }
        // The event is posted before the add job starts.
        addToOrderEvent.post(Unit)
        viewModelScope.launch(block = AddToOrderJob(this, orderId, null))
    }
}
