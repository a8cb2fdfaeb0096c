package com.bellavia.ordering.ui.fragment.orderhistory

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.AccountStore
import com.bellavia.AnalyticsTracker
import com.bellavia.AppError
import com.bellavia.ApiResult
import com.bellavia.BaseViewModel
// The roles its twin com.bellavia.OrderHistoryViewModel gives the same names: the meal builder
// (OrderService.execute(MealsOrderInfo): the order's DisplayMeals) and the app context.
import com.bellavia.OrderService as BuildMealsUseCase
import com.bellavia.CardRepository
import com.bellavia.ErrorCode
import com.bellavia.Failure
import com.bellavia.FavoriteSyncAction
import com.bellavia.FeatureFlagManager
import com.bellavia.FragmentManagerHost
import com.bellavia.ApiSuccess
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.enums.OrderHistoryMode as StoredOrderMode
import com.bellavia.HistoryRequest
import com.bellavia.GlobalState
import com.bellavia.LoadStatus
import com.bellavia.LocationRepository2
import com.bellavia.MealAvailabilityChecker
import com.bellavia.DisplayMeal
import com.bellavia.MealsOrderInfo as MealRequest
// The Koin-generation menu repository (no member called here).
import com.bellavia.MenuLoader2
import com.bellavia.MenuSource
import com.bellavia.NetworkError
import com.bellavia.GlobalState.Idle
import com.bellavia.OrderCardModel
import com.bellavia.AppContext
import com.bellavia.OrderHistoryRepository
import com.bellavia.OrderListState
import com.bellavia.OrderCountSuspendLambda
import com.bellavia.PreferenceStore
import com.bellavia.RecentOrdersFlowFactory
// The refresh source: the fulfilment table's shared flow (the first factory list handed this view
// model FulfilmentFlowProvider); a changed restaurant/fulfilment reloads the cards.
import com.bellavia.FulfilmentFlowProvider as RefreshSource
import com.bellavia.ResponseUtils
import com.bellavia.RewardsRepository
import com.bellavia.SettingsRepository
import com.bellavia.EventChannel
// The screen state holder whose `state` StateFlow the flows below and OrderHistoryFlowMapper read.
import com.bellavia.EventChannel2
import com.bellavia.SyncRecentFetchUseCase
// The session (no member called here).
import com.bellavia.SessionManager
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.getOrDefault
import com.bellavia.orZero
import com.bellavia.orderTitle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.max

class OrderHistoryViewModel(
    val mode: OrderHistoryFragment.OrderHistoryMode,
    private val config: AppContext,
    private val favoritesRepository: OrderHistoryRepository,
    private val recentOrdersFactory: RecentOrdersFlowFactory,
    private val settingsRepository: SettingsRepository,
    private val syncRecentFetchUseCase: SyncRecentFetchUseCase,
    private val favoriteSyncAction: FavoriteSyncAction,
    menuRepository: MenuLoader2,
    private val buildMealsUseCase: BuildMealsUseCase,
    private val orderCountSource: OrderCountSuspendLambda,
    private val analyticsTracker: AnalyticsTracker,
    private val cardRepository: CardRepository,
    private val menuSource: MenuSource,
    fragmentManagerHost: FragmentManagerHost,
    private val preferenceStore: PreferenceStore,
    refreshSource: RefreshSource,
    accountStore: AccountStore,
    userSession: SessionManager,
    private val rewardsRepository: RewardsRepository,
    private val mealAvailabilityChecker: MealAvailabilityChecker,
    featureFlags: FeatureFlagManager,
    private val locationRepository: LocationRepository2
) : BaseViewModel() {

    val uiState = EventChannel2(
        OrderHistoryState(
            config,
            mode,
            LoadStatus.INITIAL,
            OrderListState(LoadStatus.EMPTY, OrderHistoryFragment.OrderHistoryMode.RECENTS, false, null, null, false),
            OrderListState(LoadStatus.EMPTY, OrderHistoryFragment.OrderHistoryMode.FAVORITES, false, null, null, false),
            false,
            false,
            null,
            null,
            emptyList(),
            emptyList(),
            false,
            false,
            null,
            LinkedHashMap()
        )
    )

    val loadState = MutableLiveData<GlobalState>(Idle)

    val isLoading: LiveData<Boolean> = loadState.map { it !is Idle }.distinctUntilChanged()

    val status = uiState.state.map { it.status }.distinctUntilChanged()

    /**
     * Cards are rebuilt, with a meal fetch per order, on every state change; distinctUntilChanged
     * only drops repeats of equal card lists.
     */
    val recentCards = uiState.state.map { state ->
        state.recentState.orders.orEmpty().map { buildOrderCard(it, false) }
    }.distinctUntilChanged()

    /**
     * Favourite cards pass ignoreUnavailable = true, so out-of-stock meals alone never disable
     * them.
     */
    val favoriteCards = uiState.state.map { state ->
        state.favoritesState.orders.orEmpty().map { buildOrderCard(it, true) }
    }.distinctUntilChanged()

    /** Signed in: the lists show; a guest gets the sign-in prompt. */
    val isSignedIn = uiState.state.map { it.authStatus }.distinctUntilChanged()

    val recentState = uiState.state.map { it.recentState }.distinctUntilChanged()

    val favoritesState = uiState.state.map { it.favoritesState }.distinctUntilChanged()

    val openOrderEvent = EventChannel<Order>()
    val reorderEvent = EventChannel<Order>()
    val selectedOrderEvent = EventChannel<String>()
    val errorEvent = EventChannel<String>()
    val refreshEvent = EventChannel<Unit>()
    val dismissEvent = EventChannel<Unit>()
    val openEvent = EventChannel<Unit>()
    val closeEvent = EventChannel<Unit>()

    /** The guest's choice in the sign-in prompt: true to create an account, false to sign in. */
    val signInEvent = EventChannel<Boolean>()
    /** Short messages the screen shows as they come. */
    val messageEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** The favorite order (its id) whose name or favorite mark the customer changes. */
    val renameFavoriteEvent = EventChannel<String>()
    val deleteFavoriteEvent = EventChannel<String>()
    val groupOrderEvent = EventChannel<Unit>()
    /** An order (its id) to add once a restaurant is chosen: none is selected yet (the twin's pending order id). */
    val restaurantChangeEvent = EventChannel<String>()

    /**
     * combine emits only after both the account and the refresh source have produced a value, then
     * again on each later value from either.
     */
    val refreshTrigger = combine(accountStore.observe(Unit), refreshSource.observe(Unit)) { _, _ -> Unit }

    init {
        viewModelScope.launch {
            // Each trigger starts a new load without cancelling the last, so quick changes can run
            // several syncs at once.
            refreshTrigger.collect { loadOrders() }
        }
        viewModelScope.launch {
            favoriteSyncAction.execute(true)
        }
        viewModelScope.launch {
            // The stored recent orders (synced by loadOrders) fill the recents section; the screen
            // is ready once the first list comes.
            recentOrdersFactory.observe(Unit).collect { value ->
                val orders = (value as? List<*>).orEmpty().filterIsInstance<OrderWrapper>()
                val sectionStatus = if (orders.isEmpty()) LoadStatus.EMPTY else LoadStatus.READY
                uiState.update { it.copy(status = LoadStatus.READY, recentState = it.recentState.copy(status = sectionStatus, orders = orders)) }
            }
        }
        viewModelScope.launch {
            // The favorites the favorite sync stores (its source's order repository) fill the
            // favorites section.
            favoriteSyncAction.favoriteSource.repository.observeOrderHistory(StoredOrderMode.FAVORITES).collect { value ->
                val orders = (value as? List<*>).orEmpty().filterIsInstance<OrderWrapper>()
                val sectionStatus = if (orders.isEmpty()) LoadStatus.EMPTY else LoadStatus.READY
                uiState.update { it.copy(favoritesState = it.favoritesState.copy(status = sectionStatus, orders = orders)) }
            }
        }
        viewModelScope.launch {
            // The selected restaurant follows the stored fulfilment, as the twin's cart flow sets it.
            refreshSource.observe(Unit).collect { result ->
                val fulfilment = (result as? ApiSuccess<*>)?.data as? Fulfilment
                uiState.update { it.copy(selectedRestaurantId = fulfilment?.restaurant?.restaurantNumber) }
            }
        }
    }

    fun onSignInClicked() = signInEvent.send(false)

    fun onCreateAccountClicked() = signInEvent.send(true)

    /**
     * Adds the history order's meals to the bag (the twin's onOrderCardClicked): with no restaurant
     * selected the order waits for one to be chosen.
     */
    fun reorder(orderId: String) {
        if (uiState.state.value.selectedRestaurantId == null) {
            restaurantChangeEvent.send(orderId)
            return
        }
        viewModelScope.launch {
            if (favoritesRepository.execute(HistoryRequest(orderId, true)) is Failure) {
                showGenericError(false)
            }
        }
    }

    // Builds the card for one order; the meals decide whether the card can be reordered.
    suspend fun buildOrderCard(wrapper: OrderWrapper, ignoreUnavailable: Boolean): OrderCardModel {
        val order = wrapper.order
        val meals = fetchMeals(order)
        // Only the first meal's stock flag counts; an empty meal list gives false here, but the
        // card is still disabled below because meals is empty.
        val hasUnavailable = meals.firstOrNull()?.isRewardExclusive ?: false
        val name = wrapper.favoriteName
        val summary = order.orderTitle()
        // && binds before ||, so ignoreUnavailable only lifts the out-of-stock rule; a
        // non-reorderable order or one with no meals stays disabled either way.
        val disabled = hasUnavailable && !ignoreUnavailable || !order.isOrderAvailable || meals.isEmpty()
        val id = wrapper.orderId
        val isRecent = mode == OrderHistoryFragment.OrderHistoryMode.RECENTS
        // Skips the availability call unless the current state asks for it, so a card built with
        // checkAvailability false always shows available = false.
        val available = if (uiState.state.value.checkAvailability) isAvailable(order) else false
        return OrderCardModel(
            meals,
            name,
            disabled,
            isRecent,
            summary,
            id,
            available,
            { reorderEvent.value = order },
            { openOrderEvent.value = order }
        )
    }

    fun loadOrders(): Job {
        return viewModelScope.launch {
            // The sign-in check (the favorite sync's own) decides between the lists and the prompt.
            val signedIn = ResponseUtils.getOrDefault(favoriteSyncAction.enabledSource.execute(Unit), false)
            uiState.update { it.copy(authStatus = signedIn) }
            syncRecentFetchUseCase.execute(true)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Reloads only when the state flags it; join waits inside a new coroutine, so this method
        // returns before the load ends.
        if (uiState.state.value.shouldRefresh) {
            viewModelScope.launch {
                loadOrders().join()
            }
        }
    }

    fun onOrderSelected(orderId: String) {
        selectedOrderEvent.value = orderId
        // The source launches an empty block in the view model's scope here (its body stands nowhere).
        viewModelScope.launch { }
    }

    suspend fun fetchMeals(order: Order): List<DisplayMeal> {
        // A zero or null meal count is raised to 1, so the request always asks for at least one
        // meal; for example null becomes 0 by orZero, then max gives 1.
        val mealCount = max(uiState.state.value.lastOrderRestaurantId.orZero(), 1)
        val mealRequest = MealRequest(order, mealCount)
        val result = buildMealsUseCase.execute(mealRequest)
        if (result is Failure) {
            val error = result.error
            // A menu-data error code shows the generic error; every failure falls through to the
            // empty list below.
            if (error !is NetworkError && error is AppError &&
                listOf(ErrorCode.MENU_DATA_UNAVAILABLE, ErrorCode.MENU_METADATA_UNAVAILABLE).contains(error.errorCode)
            ) {
                showGenericError(false)
            }
        }
        // Any failure returns no meals, which in turn disables the card in buildOrderCard.
        return result.getOrDefault(emptyList<DisplayMeal>())
    }

    suspend fun isAvailable(order: Order): Boolean {
        val mealRequest = MealRequest(order, null)
        val result = mealAvailabilityChecker.execute(mealRequest)
        // A failed availability check reads as unavailable rather than raising.
        return ResponseUtils.getOrDefault(result, false)
    }
}
