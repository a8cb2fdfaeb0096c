/*
 * Drives a screen that lists either favorite or recent orders as cards, chosen by the card type
 * given at construction. All screen state sits in one ViewAllOrdersUiState holder. Collectors
 * started in init feed it the app context and the fulfilment, which gives the delivery flag and
 * the selected restaurant id. loadOrders turns each emission of the chosen order flow into cards,
 * looking up each order's meals and, for delivery, whether it can be delivered. Exposed state
 * streams are projections of that holder, and one-shot outcomes go out through EventChannels;
 * reorder and favorite calls run in viewModelScope, then patch the cards or emit an error.
 */
package com.bellavia.ordering.ui.fragment.orderhistory.viewall

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bellavia.AddOrderToFavoritesUseCase
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.DeleteOrderFromFavoritesUseCase
import com.bellavia.EmptyMarker
// The roles the twin com.bellavia.OrderHistoryViewModel gives the same use cases (same positions).
import com.bellavia.ItemAvailabilityRequest
import com.bellavia.EpopDisplayUseCase
import com.bellavia.CancellationError
import com.bellavia.AppError
import com.bellavia.EventBus
import com.bellavia.EventChannel
import com.bellavia.GetFavoriteOrdersFlowUseCase
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.GetLastOrderRestaurantIdUseCase
import com.bellavia.OrderService
import com.bellavia.RecentOrdersFlowFactory
import com.bellavia.IsEligibleForLoyaltyFlowUseCase
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.IsOrderNonDeliverableUseCase
import com.bellavia.LoadState
import com.bellavia.DisplayMeal
import com.bellavia.ErrorCode
import com.bellavia.OrderDetailsDirections
import com.bellavia.OrderCardModel
import com.bellavia.orderTitle
import com.bellavia.MealsOrderInfo
import com.bellavia.OrderHistoryRepository
import com.bellavia.HistoryRequest
import com.bellavia.Failure as ResultFailure
import com.bellavia.ApiSuccess
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.StateHolder
import com.bellavia.ViewAllOrdersUiState
import com.bellavia.FulfilmentUtils
import com.bellavia.data.network.model.epop.EpopMessage
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.getOrDefault
import androidx.lifecycle.map
import com.bellavia.navigateExternal
import com.bellavia.orZero
import com.bellavia.toLiveData
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.BaseViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * cardType picks favorites or recents and is also stored in the initial state, where
 * onUnFavoriteClicked reads it to decide whether to drop or patch a card. defaultAppContext fills
 * the state until the app-context flow emits.
 */
class ViewAllOrdersViewModel(
    cardType: OrderHistoryCardType,
    defaultAppContext: AppContext,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val getMealsFromOrderUseCase: OrderService,
    private val isOrderNonDeliverableUseCase: IsOrderNonDeliverableUseCase,
    private val getFulfilmentFlowUseCase: GetFulfilmentFlowUseCase,
    private val getLastOrderRestaurantIdUseCase: GetLastOrderRestaurantIdUseCase,
    private val showAddToCardWarningUseCase: ShowAddToCartWarningUseCase,
    private val reorderMealUseCase: OrderHistoryRepository,
    private val epopUseCase: EpopDisplayUseCase,
    private val getRecentOrdersFlowUseCase: RecentOrdersFlowFactory,
    private val getFavoriteOrdersFlowUseCase: GetFavoriteOrdersFlowUseCase,
    private val addOrderToFavoritesCase: AddOrderToFavoritesUseCase,
    private val deleteOrderFromFavoritesCase: DeleteOrderFromFavoritesUseCase,
    isEnrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase,
    isEligibleForLoyaltyFlowUseCase: IsEligibleForLoyaltyFlowUseCase,
) : BaseViewModel() {

    private val _actions = StateHolder(EmptyMarker())
    val actions = _actions.map { it }.distinctUntilChanged()
    /**
     * Starts in LoadState.INITIAL. Every writer goes through update with copy, so each one changes
     * only its own fields.
     */
    private val _viewState = StateHolder(
        ViewAllOrdersUiState(
            defaultAppContext,
            cardType,
            LoadState.INITIAL,
            false,
            null,
            false,
            null,
            null,
            null
        )
    )

    init {
        _viewState.map { it.appContext }.distinctUntilChanged()
    }

    /**
     * Each projection emits only when its field differs from its last value, so changes to other
     * fields do not reach observers of this one.
     */
    val loadState = _viewState.map { it.loadState }.distinctUntilChanged()
    val orderCards = _viewState.map { it.orderCards }.distinctUntilChanged()
    val isMenuUnavailable = _viewState.map { it.isMenuUnavailable }.distinctUntilChanged()

    val orderFavoritedEvents = EventChannel<String>()
    val orderUnfavoritedEvents = EventChannel<String>()
    val pendingOrderIds = EventChannel<String>()
    val reorderRequests = EventChannel<Unit>()
    /** Whether a reorder is running (the screen shows the progress indicator meanwhile). */
    val addToBagResult = EventChannel<Boolean>()
    val addToCartWarningEvents = EventChannel<Unit>()
    /** A failed reorder or favorite change (the screen shows the generic error). */
    val errorMessage = EventChannel<Unit>()
    /** A favorite's order id and name the customer asked to rename. */
    val renameResult = EventChannel<Pair<String?, String?>>()
    val mealEvents = EventChannel<Unit>()
    val loyaltyEvents = EventChannel<Unit>()

    /**
     * combine waits until both flows have emitted once, then re-emits on any change from either.
     * Only the eligibility half is kept, so the value starts as false and then follows the
     * eligibility flow's latest value.
     */
    val loyaltyEligibility = (isEnrolledInLoyaltyFlowUseCase(Unit).combine(
            isEligibleForLoyaltyFlowUseCase.observe(Unit)) { member, eligible -> member to eligible })
        .map { memberAndEligible -> memberAndEligible.second }
        .toLiveData(false)

    init {
        viewModelScope.launch {
            appContextFlowUseCase.observe(Unit).collect { appContext ->
                _viewState.update { it.copy(appContext = appContext) }
            }
        }
        viewModelScope.launch {
            // A null fulfilment, or one without a restaurant, leaves restaurantId null. That sends
            // reorder to the restaurant locator and makes mealsFor fall back to the last-order
            // restaurant.
            getFulfilmentFlowUseCase(Unit).collect { fulfilment ->
                _viewState.update { it.copy(fulfilment = fulfilment, isDelivery = FulfilmentUtils.isDeliveryFulfilment(fulfilment), restaurantId = fulfilment?.restaurant?.restaurantNumber) }
            }
        }
        // Cards read restaurantId and isDelivery from the state at the moment they are built, so
        // they reflect whatever fulfilment the state holds then.
        loadOrders(cardType)
    }

    fun loadOrders(cardType: OrderHistoryCardType) {
        if (cardType == OrderHistoryCardType.FAVORITE) {
            viewModelScope.launch {
                getFavoriteOrdersFlowUseCase.observe(Unit).collect { value ->
                    val orders = (value as? List<*>).orEmpty().filterIsInstance<OrderWrapper>()
                    // A value that is not a list yields no orders, and elements that are not
                    // OrderWrapper are dropped. For example, [wrapperA, null, wrapperB] gives two
                    // cards, and only the first is built with isFirstCard true.
                    val cards = orders.mapIndexed { index, order -> buildOrderCard(order, index == 0) }
                    // The whole card list is replaced on each emission, and an empty result sets
                    // EMPTY instead of READY.
                    _viewState.update { it.copy(orderCards = cards, loadState = if (cards.isEmpty()) LoadState.EMPTY else LoadState.READY) }
                }
            }
        } else {
            viewModelScope.launch {
                getRecentOrdersFlowUseCase.observe(Unit).collect { value ->
                    val orders = (value as? List<*>).orEmpty().filterIsInstance<OrderWrapper>()
                    // Same mapping as the favorites branch, applied to the recent-orders flow.
                    val cards = orders.mapIndexed { index, order -> buildOrderCard(order, index == 0) }
                    _viewState.update { it.copy(orderCards = cards, loadState = if (cards.isEmpty()) LoadState.EMPTY else LoadState.READY) }
                }
            }
        }
    }

    /**
     * Takes one of two paths, depending on whether a restaurant is selected. With one, it signals
     * the request and sets addToBagResult to true. It resets the flag to false once the repository
     * call returns, or at once if the restaurant id has become null meanwhile. Success shows epop
     * messages after navigating back; failure emits errorMessage.
     */
    fun reorder(orderId: String) {
        if (_viewState.value.restaurantId == null) {
            // No restaurant chosen yet: keep the order and ask for a restaurant first.
            pendingOrderIds.send(orderId)
            // The app's navigation stream: MainActivity runs it on the main graph (the REORDER tab's
            // own graph holds none of these destinations).
            EventBus.post(this) { it.navigateExternal {
                // The result key matches the bundle key that navigateAfterAddOrder posts.
                OrderDetailsDirections.actionToRestaurantLocator(
                    resultKey = "arg_from_add_order_history",
                )
            } }
        } else {
            reorderRequests.send(Unit)
            addToBagResult.send(true)
            viewModelScope.launch {
                // The selected restaurant's epop messages follow a reorder (as the twin's order card does).
                val restaurantId = _viewState.value.restaurantId ?: return@launch addToBagResult.send(false)
                val result = reorderMealUseCase.execute(HistoryRequest(orderId, true))
                // Cleared before branching, so the indicator stops on both success and failure.
                addToBagResult.send(false)
                if (result is ApiSuccess<*>) {
                    showEpop(restaurantId) { navigateAfterAddOrder() }
                } else {
                    errorMessage.send(Unit)
                }
            }
        }
    }

    fun onAddToBagClicked(order: OrderCardModel) {
        // A card without an id is reordered with an empty string.
        reorder(order.orderId.orEmpty())
    }

    /** Saves the order as a favorite under its title; the card's heart turns on. */
    fun onFavoriteClicked(orderId: String?) {
        val id = orderId ?: return
        // If the card is missing from the list or has no title, the favorite is saved with an
        // empty name.
        val name = _viewState.value.orderCards?.firstOrNull { it.orderId == id }?.title.orEmpty()
        viewModelScope.launch {
            if (addOrderToFavoritesCase.execute(id, name) is ApiSuccess<*>) {
                updateCard(id) { it.copy(favoriteName = name) }
                orderFavoritedEvents.send(id)
            } else {
                errorMessage.send(Unit)
            }
        }
    }

    /** Removes the order from the favorites: the favorites list drops its card, the recents turn its heart off. */
    fun onUnFavoriteClicked(orderId: String?, favoriteName: String?) {
        val id = orderId ?: return
        viewModelScope.launch {
            if (deleteOrderFromFavoritesCase.execute(id) is ApiSuccess<*>) {
                if (_viewState.value.cardType == OrderHistoryCardType.FAVORITE) {
                    // Only cards with the matching id are removed; the rest of the list is kept in
                    // order.
                    _viewState.update { state -> state.copy(orderCards = state.orderCards?.filter { it.orderId != id }) }
                } else {
                    updateCard(id) { it.copy(favoriteName = null) }
                }
                orderUnfavoritedEvents.send(id)
            } else {
                errorMessage.send(Unit)
            }
        }
    }

    fun onRenameFavoriteClicked(orderId: String?, favoriteName: String?) {
        // Only forwards both values, nulls included; no favorite is changed here.
        renameResult.send(orderId to favoriteName)
    }

    private fun updateCard(orderId: String, change: (OrderCardModel) -> OrderCardModel) {
        // Every card with a matching id is changed and the others are kept as they are. A null
        // card list stays null.
        _viewState.update { state -> state.copy(orderCards = state.orderCards?.map { if (it.orderId == orderId) change(it) else it }) }
    }

    /**
     * reorder passes the selected restaurant id as triggerLevel. The navigation callback runs
     * right after the epop request, whether or not it succeeded. The epop screen is posted 300 ms
     * later, and only when the request succeeded with a non-empty list.
     */
    private suspend fun showEpop(triggerLevel: Int, navigationDelegate: () -> Unit) {
        val epopResult = epopUseCase.execute(ItemAvailabilityRequest(triggerLevel, false))
        navigationDelegate.invoke()
        delay(300)
        if (epopResult is ApiSuccess<*>) {
            // The success data is taken to be a List<EpopMessage>; the cast is not checked.
            @Suppress("UNCHECKED_CAST")
            val epops = epopResult.data as List<EpopMessage>
            if (epops.isNotEmpty()) {
                EventBus.post(this) { it.navigateExternal { OrderDetailsDirections.actionToEpop(epops.toTypedArray()) } }
            }
        }
    }

    private suspend fun isNonDeliverable(order: Order): Boolean {
        // restaurantId may still be null here when no restaurant is selected.
        val request = MealsOrderInfo(
            order,
            _viewState.value.restaurantId
        )
        val result = isOrderNonDeliverableUseCase.execute(request)
        // Any failed lookup counts as deliverable (false).
        return result.getOrDefault(false)
    }

    private fun navigateAfterAddOrder() {
        // Posts true under the same key that the restaurant-locator request uses, then leaves this
        // screen.
        resultEvents.post(bundleOf("arg_from_add_order_history" to true))
        navController.navigateUp()
    }

    private suspend fun mealsFor(order: Order): List<DisplayMeal> {
        // Uses the selected restaurant, or else the last-order restaurant id raised to at least 1.
        // With lastOrderRestaurantId null, orZero gives 0 and maxOf(0, 1) yields 1; with 42 it
        // yields 42.
        val restaurantIdUaeFix = _viewState.value.restaurantId
            ?: maxOf(_viewState.value.lastOrderRestaurantId.orZero(), 1)
        val orderRequest = MealsOrderInfo(order, restaurantIdUaeFix)
        val result = getMealsFromOrderUseCase.execute(orderRequest)

        if (result is ResultFailure && isMenuFailedToLoad(result.error)) {
            // Once set, isMenuUnavailable stays true, since nothing here sets it back to false.
            _viewState.update { it.copy(isMenuUnavailable = true) }
        }

        // A failed meal lookup yields an empty list, which buildOrderCard treats as an empty
        // order.
        return result.getOrDefault(emptyList())
    }

    private fun isMenuFailedToLoad(error: Any): Boolean {
        // A CancellationError never counts as a menu failure; only an AppError whose reason is one of
        // the two menu-unavailable reasons does.
        return error !is CancellationError && when (error) {
            is AppError -> {
                listOf(
                    ErrorCode.MENU_DATA_UNAVAILABLE,
                    ErrorCode.MENU_METADATA_UNAVAILABLE
                ).contains(error.errorCode)
            }

            else -> false
        }
    }

    /**
     * Runs one meal lookup per order, plus a deliverability lookup only when the state says
     * delivery. Cards are therefore built one after another inside the collector.
     */
    private suspend fun buildOrderCard(orderWrapper: OrderWrapper, isFirstCard: Boolean): OrderCardModel {
        val orderMeals = mealsFor(orderWrapper.order)
        val isFirstMealGreenpassEligible = orderMeals.firstOrNull()?.isRewardExclusive ?: false
        // Holds the wrapper's favoriteName.
        val orderWrapperRestaurantID = orderWrapper.favoriteName
        val order = orderWrapper.order
        val orderWrapperRestaurantName = order.orderTitle()
        // A reward-exclusive first meal flags every card except the first. For the second card
        // with such a meal this is true; for the first card it is false.
        val greenpassCriteria = isFirstMealGreenpassEligible && !isFirstCard
        // An order counts as empty when it is marked unavailable or no meals came back, including
        // when the meal lookup failed.
        val isOrderEmpty = !order.isOrderAvailable || orderMeals.isEmpty()
        val isDelivery = _viewState.value.isDelivery
        val orderId = orderWrapper.orderId
        // Pickup orders skip the request and count as deliverable.
        val isNonDeliverableOrder = if (isDelivery) {
            isNonDeliverable(order)
        } else false

        // The third argument is true when either the reward-exclusive rule or the empty-order rule
        // holds.
        return OrderCardModel(
            orderMeals,
            orderWrapperRestaurantID,
            greenpassCriteria || isOrderEmpty,
            false,
            orderWrapperRestaurantName,
            orderId,
            isNonDeliverableOrder,
            {},
            {}
        )
    }
}
