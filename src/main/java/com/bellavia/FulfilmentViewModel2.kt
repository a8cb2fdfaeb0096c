/*
 * Holds the home screen's fulfilment state in one ObservableState and derives per-field flows from
 * it. Each flow passes through distinctUntilChanged, so observers see only real changes. The init
 * blocks start PepperStateLambda jobs and a current-order collector in viewModelScope, and their
 * results come back through the process methods, which copy new values into the state. Screens are
 * prompted through EventChannels. onLocationUpdated compares the user's position with the selected
 * store or delivery address and posts a reset when it is far away. onPause launches further
 * refresh jobs, and pollFulfilment re-posts a reload while a fulfilment status is incomplete or
 * has an error.
 */
package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.CardRepository as FindAppContextHolder
import com.bellavia.EventChannel
import com.bellavia.MenuLoader2
import com.bellavia.SessionManager
import com.bellavia.ProfileCheckAction
import com.bellavia.SelectedStoreLookup
import com.bellavia.FulfilmentShortNameFlow
import com.bellavia.LocationUpdatesFlow as Cache2
import com.bellavia.AuthStatusFlowUseCase as AppPreferences
import com.bellavia.ordering.enums.ErrorType

import android.location.Location
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.enums.FulfilmentType
import com.google.android.gms.maps.model.LatLng
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Every dependency is a public val so that code outside the class, such as pollFulfilment, can
 * reach them; appContext only seeds the initial state.
 */
class FulfilmentViewModel2(
    appContext: AppContext,
    val fulfilmentRepository: GetOnlineOrderingStatusUseCase,
    val menuRepository: FulfilmentFlowProvider,
    val cartRepository: FavoriteRestaurantLookup,
    val locationProvider: Cache2,
    val geocoder: ProfileCheckAction,
    val storeLocator: ProfileCheckAction,
    val addressRepository: AddressRepository,
    val rewardsRepository: OrderStateFetcher,
    val orderRepository: OrderRepository7,
    val orderHistoryRepository: OrderHistoryRepository,
    val cardRepository: FindAppContextHolder,
    val fulfilmentApi: FulfilmentApi,
    val dealsRepository: AnnouncementsSyncer,
    val dispatcherProvider: DispatcherProvider,
    val orderCheckUseCase: OrderCheckUseCase,
    val preferences: AppPreferences,
    val mealSyncUseCase: NetworkMonitor,
    val userRepository: LoadDeliveredOrderNumbersSuspend,
    val permissionChecker: OrderIdUpdater,
    val storeRepository: SelectedStoreLookup,
    val timeProvider: MenuLoader2,
    val fulfilmentResetter: SessionManager,
    val eventLogger: AnalyticsTracker4,
    val featureFlags: PreferencesStore,
    val networkMonitor: DigitalOrderingWarningUseCase,
    val connectivity: DataCombiner,
    val cartStateStore: Prefs,
    val locationUpdater: OrderStatusResolver,
    val fulfilmentDataStore: FulfilmentShortNameFlow,
    val deepLinkHandler: ReportViewModel,
    val snackbarController: AdobeAnalyticsTracker,
    val crashReporter: AnalyticsModule,
    val currentOrderFlow: CurrentOrderFlowUseCase,
) : BaseViewModel() {

    // Starts with the given app context and every other field null, false or zero. The arguments
    // are positional and follow HomeUiState's constructor order, so a field added there must be
    // added here in the same place.
    val uiState = ObservableState(HomeUiState(appContext, null, false, false, null, null, null, false, 0, false, false, false, false, null, null, false, false, null))

    // Null until a fulfilment is stored, then the type FulfilmentUtils reports for it. State
    // updates that leave the type as it was, such as a bag-count change, emit nothing.
    val fulfilmentTypeFlow = uiState.map { state ->
        val fulfilment = state.fulfilment
        fulfilment?.let { FulfilmentUtils.fulfilmentTypeOf(it) }
    }.distinctUntilChanged()

    /** Whether a user is signed in: the home screen refreshes the loyalty widget when it changes. */
    val loggedInFlow = uiState.map(UiStateSelector(8)).distinctUntilChanged()

    // The current fulfilment's delivery address, or null when no fulfilment is set.
    val addressFlow = uiState.map { state ->
        val fulfilment = state.fulfilment
        fulfilment?.deliveryAddress
    }.distinctUntilChanged()

    /** The home screen's progress indicator. */
    val progressFlow = uiState.map(UiStateSelector(10)).distinctUntilChanged()

    // The selected restaurant of the current fulfilment, or null when no fulfilment is set.
    val storeFlow = uiState.map { state ->
        val fulfilment = state.fulfilment
        fulfilment?.restaurant
    }.distinctUntilChanged()

    init {
        uiState.map(UiStateSelector(2)).distinctUntilChanged()
    }

    // The current fulfilment's menu, or null when no fulfilment is set.
    val menuFlow = uiState.map { state ->
        val fulfilment = state.fulfilment
        fulfilment?.menu
    }.distinctUntilChanged()

    // These signals carry no data, so observers react to the post itself. In this file
    // refreshSignal is posted by refreshFulfilment, reloadSignal by pollFulfilment, and
    // announcementSignal once at construction.
    val refreshSignal = EventChannel<Unit>(1)
    val announcementSignal = EventChannel<Unit>(1)
    val locationSignal = EventChannel<Unit>(1)
    val reloadSignal = EventChannel<Unit>(1)
    val discountSignal = EventChannel<Unit>(1)
    val deliveryFeeSignal = EventChannel<Unit>(1)
    /** The open orders' states (OrderStateRefreshLambda), each scheduled a notification (HomeFragmentAction 13). */
    val errorSignal = EventChannel<List<*>?>(1)
    /** A delivered order's id (OrderStateRefreshLambda), notified at once (HomeFragmentAction 14). */
    val loadingSignal = EventChannel<String>(1)
    val cartSignal = EventChannel<Unit>(1)
    val rewardSignal = EventChannel<Unit>(1)
    // Carries the fulfilment that onLocationUpdated found more than 10 miles from the user.
    val resetSignal = EventChannel<Fulfilment?>(1)
    /** A fulfilment result for the screen's result dialog (HomeErrorObserver hands it to HomeFragmentAction 17). */
    val errorEvent = EventChannel<ErrorType>(1)
    /** The store picked while no order was active, held for the store change that follows. */
    val pendingStoreSelection = EventChannel<String>(1)
    /** The cart was cleared before a store change. */
    val cartClearedEvent = EventChannel<Unit>(1)

    var isFirstLoad = true

    /** Set once an online-ordering status check has run (PepperStateLambda 9). */
    val loadingState = ObservableState(false)

    /** The stored fulfilment (FulfilmentFlowProvider) becomes the state's; a failed read keeps the last one. */
    fun processMenuLoad(result: Any?) {
        // A success whose data is null clears the fulfilment rather than keeping it.
        if (result is ApiSuccess<*>) uiState.update { it.copy(fulfilment = result.data as Fulfilment?) }
    }

    /** The app context (CardRepository's profile and fulfilment countries) becomes the state's. */
    fun processAppState(result: Any?) {
        if (result is ApiSuccess<*>) uiState.update { it.copy(appContext = result.data as AppContext) }
    }

    /** The reorder card's source (PepperStateLambda 1): the order repository's most recent reorderable order. */
    val orderViewDataProvider: OrderRepository7 get() = orderRepository

    /** The reorder card becomes the state's first available recent order; a failure removes it. */
    fun processOrderView(result: Any?) {
        // A success with null data removes the card just as a failure does. Any other result type
        // leaves the card as it is.
        if (result is ApiSuccess<*>) uiState.update { it.copy(firstAvailableRecentOrder = result.data as ReorderCardOrderWrapper?) }
        if (result is Failure) uiState.update { it.copy(firstAvailableRecentOrder = null) }
    }

    /** The signed-in state (AuthStatusFlowUseCase, PepperStateLambda 10) becomes the state's isLoggedIn. */
    fun processPreference(isLoggedIn: Boolean) {
        uiState.update { it.copy(isLoggedIn = isLoggedIn) }
    }

    /** Each device location fix (LocationUpdatesFlow) goes the way HomeFragment's tracker fixes go. */
    fun processLocationUpdate(location: Location) {
        onLocationUpdated(location)
    }

    /** The toolbar's bag badge: the current order's meal count; no stored order, no count. */
    fun processBagCount(result: Any?) {
        // The data is cast to a Pair whose first item is the order. Example: an order holding
        // three meals sets the badge to 3, while a failure, a null pair or a null order sets it to
        // 0.
        uiState.update { it.copy(bagBadgeCount = (((result as? ApiSuccess<*>)?.data as Pair<*, *>?)?.first as Order?)?.meals?.size ?: 0) }
    }

    /** Asks the screen for a new fulfilment load (the refresh signal). */
    fun refreshFulfilment(force: Boolean) {
        refreshSignal.post(Unit)
    }

    init {
        // Each case runs in its own coroutine, so a slow case does not hold up the others. Cases 9
        // and 11 are not started here but in onPause.
        this.viewModelScope.launch { PepperStateLambda(0, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(1, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(2, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(3, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(4, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(5, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(6, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(7, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(8, this@FulfilmentViewModel2)() }
        this.viewModelScope.launch { PepperStateLambda(10, this@FulfilmentViewModel2)() }
        // Feeds each current-order emission to processBagCount, keeping the bag badge in step with
        // the stored order.
        this.viewModelScope.launch { currentOrderFlow.observe(Unit).collect { processBagCount(it) } }
        // Posted after the jobs are launched, so each view model instance emits one announcement
        // signal on creation.
        announcementSignal.post(Unit);
    }

    fun onLocationUpdated(location: Location) {
        // The new fix is stored first, so the state read on the next line already holds it.
        uiState.value = uiState.value.copy(userLocation = location)
        val state = uiState.value
        val fulfilment = state.fulfilment
        val type = FulfilmentUtils.fulfilmentTypeOf(fulfilment)
        // PICKUP measures to the selected restaurant and DELIVERY to the delivery address.
        val latLng: LatLng? = when (type) {
            FulfilmentType.NOT_SELECTED -> null
            FulfilmentType.PICKUP -> getLatLng(fulfilment?.restaurant)
            FulfilmentType.DELIVERY -> FulfilmentUtils.deliveryLatLng(fulfilment?.deliveryAddress)
        }
        // Because of the write above, this is the location just received, not an earlier one.
        val lastLocation = state.userLocation
        val distance =
            lastLocation?.let { LocationUtils.distanceInMeters(it, latLng?.latitude, latLng?.longitude) }
        // Example: 20,000 m × 0.000621371192 ≈ 12.4 miles counts as far away when location
        // services are enabled, while 16,000 m ≈ 9.94 miles does not.
        val meters = NumberUtils.orZero(distance)
        // Metres to miles: more than 10 miles from the selected fulfilment
        val isFarAway = meters * 0.000621371192 > 10.0 && state.locationServicesEnabled
        val currentFulfilment = uiState.value.fulfilment
        // A reset is posted only when a fulfilment exists; with none selected, distance never
        // triggers one.
        if (currentFulfilment != null && isFarAway) resetSignal.post(currentFulfilment)
    }

    // Each pause launches four independent jobs: PepperStateLambda cases 11 and 9, an order-state
    // refresh and a HomeScreenViewCoroutine. They run concurrently, so the order in which they
    // finish is not fixed.
    override fun onPause(owner: LifecycleOwner) {
        val stateScope = this.viewModelScope
        stateScope.launch { PepperStateLambda(11, this@FulfilmentViewModel2)() }
        val refreshScope = this.viewModelScope
        refreshScope.launch { PepperStateLambda(9, this@FulfilmentViewModel2)() }
        val orderScope = this.viewModelScope
        orderScope.launch(block = OrderStateRefreshLambda(this, null))
        val dispatchScope = this.viewModelScope
        dispatchScope.launch(block = HomeScreenViewCoroutine(this))
    }

    // Runs the two reset steps one after the other, then posts the refresh signal so the screen
    // reloads after the reset has been applied.
    suspend fun resetFulfilment() {
        mealSyncUseCase.execute(Unit)
        fulfilmentResetter.execute(CheckoutInput.RESET_FULFILMENT)
        refreshFulfilment(true)
    }

    // Skips the fetch while progress is shown in the state. Otherwise it starts a job named
    // refreshAnnouncementFromServer that calls the deals repository.
    fun refreshAnnouncement(appContext: AppContext) {
        val state = uiState.value
        if (!state.progress) launchNamedJob(
            this,
            "refreshAnnouncementFromServer",
            false,
        ) { dealsRepository.execute(Unit) }
    }

    // The analytics event is tracked before the type is resolved. A null type falls back to the
    // current fulfilment: DELIVERY when FulfilmentUtils reports it as a delivery, otherwise
    // PICKUP.
    fun setFulfilmentType(type: FulfilmentType?) {
        eventLogger.track(AnalyticsEvents.FULFILMENT_TYPE_SELECTED)
        var selectedType = type
        if (selectedType == null) {
            val isDelivery = FulfilmentUtils.isDeliveryFulfilment(uiState.value.fulfilment)
            selectedType = if (isDelivery) {
                FulfilmentType.DELIVERY
            } else {
                FulfilmentType.PICKUP
            }
        }
        TabNavigation.navigateToFulfilment(this, selectedType)
    }
}

/**
 * Fetches the status once for the country. When the status is incomplete or has an error, it waits
 * 500 ms and posts reloadSignal so another poll can follow. A complete, error-free status or a
 * non-success result posts nothing.
 */
suspend fun pollFulfilment(viewModel: FulfilmentViewModel2, country: Country) {
    val result = viewModel.fulfilmentApi.execute(country)
    if (result is ApiSuccess<*>) {
        val status = result.value as FulfilmentStatus
        if (!status.isComplete || status.hasError) {
            delay(500L)
            viewModel.reloadSignal.post(Unit)
        }
    }
}
