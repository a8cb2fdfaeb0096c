/*
 * Drives an order history card: it holds one observable state, derives distinct-until-changed
 * streams from it, and exposes one-shot events for the screen. On creation it refreshes fulfilment
 * info whenever feature flags or account state change, fetches EPOP messages and navigates to them
 * if there are any, and records the card type. Loading an order by id fetches it, builds a card
 * model from its meals through the order service, and posts it to openOrderEvent. Menu-unavailable
 * errors during the meal lookup set a flag in state.
 */
package com.bellavia

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import androidx.lifecycle.map
import kotlinx.coroutines.launch
import com.bellavia.ErrorCode
import com.bellavia.AppError
import com.bellavia.ObservableState
import com.bellavia.GlobalState.Idle as IdleStatus
import com.bellavia.LiveState
import com.bellavia.EpopDisplayUseCase
import com.bellavia.OrderCardModel
import com.bellavia.DisplayMeal
import com.bellavia.MealsOrderInfo
import com.bellavia.Failure as ApiFailure
import com.bellavia.CancellationError
import com.bellavia.FulfilmentFlowProvider
import com.bellavia.GetOrderHistoryByIdUseCase
import com.bellavia.FeatureFlagManager
import com.bellavia.OrderHistoryRepository

class OrderHistoryCardViewModel(
    type: OrderHistoryCardType,
    apiService: ApiService,
    private val repository: GetOrderHistoryByIdUseCase,
    private val orderRepository: OrderService,
    mealAvailabilityChecker: MealAvailabilityChecker,
    private val navigator: Navigator,
    private val eventSink: OrderHistoryRepository,
    private val bannerUseCase: EpopDisplayUseCase,
    private val addressBook: AddressBook,
    private val favoritesProvider: FavoritesOrderHistoryProvider,
    private val menuRepository: FulfilmentFlowProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val menuSource: MenuSource,
    featureFlagsSource: FeatureFlagManager,
    accountStateCombiner: AccountStateCombiner,
    private val rewardsSource: RewardsSource,
) : BaseViewModel() {

    val state: ObservableState<OrderHistoryCardState> = ObservableState(
        OrderHistoryCardState(apiService, type, LoadStatus.INITIAL, false, emptyList(), null, false)
    )

    private val cardStatus = ObservableState<GlobalState>(IdleStatus)

    /**
     * True whenever cardStatus is anything but Idle; distinctUntilChanged means observers see only
     * the flips.
     */
    val isBusy = cardStatus.map { it != IdleStatus }.distinctUntilChanged()

    val status = state.map { it.status }.distinctUntilChanged()

    val orders = state.map { it.orders }.distinctUntilChanged()

    val isMenuUnavailable = state.map { it.isMenuUnavailable }.distinctUntilChanged()

    val openOrderEvent = LiveState<OrderCardModel>(1)

    val addOrderEvent = LiveState<Unit>(1)

    val errorEvent = LiveState<Unit>(1)

    val loadingEvent = LiveState<Unit>(1)

    val dismissEvent = LiveState<Unit>(1)

    init {
        LiveState<Unit>(1)
        LiveState<Unit>(1)
        LiveState<Unit>(1)
    }

    /**
     * Pairs the current list of feature flag states with the account state; combine waits for
     * every source to emit once, then emits on each change. Kotlin runs initializers and init
     * blocks in declaration order, so this must stay above the init block that collects it.
     */
    val accountUpdates = combine(
        combine(featureFlagsSource.featureStates.values) { it.toList() },
        accountStateCombiner.observe(Unit)
    ) { flags, account -> flags to account }

    init {
        viewModelScope.launch {
            // Passing a null id here refreshes only mealLimit and never starts a pending order
            // load.
            accountUpdates.collect { loadFulfilmentInfo(null) }
        }
        viewModelScope.launch {
            fetchAndDispatchEpopMessages(1) {}
        }
        start(type)
    }

    private suspend fun fetchAndDispatchEpopMessages(
        messageType: Int,
        onFetched: () -> Unit
    ) {
        // The callback runs before the 300 ms pause; a failed result, or a successful one with no
        // messages, navigates nowhere.
        val result = bannerUseCase.shouldShowEpop(ItemAvailabilityRequest(messageType, false))
        onFetched()
        delay(300L)
        if (result is ApiSuccess<*>) {
            val messages = result.value as List<EpopMessage>
            if (messages.isNotEmpty()) {
                navController.navigate(OrderDetailsDirections.actionToEpop(messages.toTypedArray()))
            }
        }
    }

    fun navigateToAddOrder() {
        // The flag is written to the previous back stack entry before navigating up, so that
        // screen can read it on return; with no previous entry it just navigates up.
        navController.previousBackStackEntry?.savedStateHandle?.set("arg_from_add_order_history", true)
        navController.navigateUp()
    }

    private suspend fun buildOrderUiState(order: OrderWrapper, canAddOrder: Boolean): OrderCardModel {
        val meals = fetchOrderData(order.order)
        val hasGroupMeal = meals.firstOrNull()?.isRewardExclusive ?: false
        val title = order.favoriteName
        val placedOrder = order.order
        val orderDate = placedOrder.orderTitle()
        // Reorder stays enabled only if meals exist, the order is available, and either the first
        // meal is not reward-exclusive or canAddOrder is true. Example: a reward-exclusive first
        // meal with canAddOrder false gives disabled.
        val isReorderDisabled =
            !((!hasGroupMeal || canAddOrder) && placedOrder.isOrderAvailable && meals.isNotEmpty())

        return OrderCardModel(
            meals,
            title,
            isReorderDisabled,
            false,
            orderDate,
            order.orderId,
            false,
            {},
            {},
        )
    }

    private suspend fun fetchOrderData(order: Order): List<DisplayMeal> {
        // Falls back to a limit of 1 until loadFulfilmentInfo has stored a value.
        val mealLimit = state.value.mealLimit ?: 1
        val orderData = orderRepository.execute(MealsOrderInfo(order, mealLimit))
        if (orderData is ApiFailure) {
            val error = orderData.error
            // Only an AppError with one of the two menu codes sets the flag; any other failure
            // just yields an empty list, which then disables reorder.
            if (error !is CancellationError
                && error is AppError && error.errorCode in listOf(ErrorCode.MENU_DATA_UNAVAILABLE, ErrorCode.MENU_METADATA_UNAVAILABLE)) {
                state.update { it.copy(isMenuUnavailable = true) }
            }
        }
        return orderData.getOrDefault(emptyList())
    }

    suspend fun loadFulfilmentInfo(orderId: String?) {
        // Takes only the first emission of the fulfilment flow, or null if it completes empty; the
        // restaurant number becomes mealLimit.
        val result = menuRepository.observe(Unit).firstOrNull()
        val fulfilment = ResponseUtils.dataOrNull(result) as Fulfilment?
        val mealLimit: Int? = fulfilment?.restaurant?.restaurantNumber
        state.update { it.copy(mealLimit = mealLimit) }
        // The flag is cleared before loading so the pending load runs once; callers in this class
        // pass null, so only an outside call with an id can start it.
        if (state.value.isLoadPending && orderId != null) {
            state.update { it.copy(isLoadPending = false) }
            loadOrderDetails(orderId)
        }
    }

    fun start(type: OrderHistoryCardType): Job =
        viewModelScope.launch {
            state.update { it.copy(cardType = type) }
            loadFulfilmentInfo(null)
        }

    fun loadOrderDetails(orderId: String) {
        viewModelScope.launch {
            // A failed or missing order posts no event.
            val order = repository(orderId).getOrNull()
            if (order != null) {
                openOrderEvent.post(buildOrderUiState(order, false))
            }
        }
    }

}
