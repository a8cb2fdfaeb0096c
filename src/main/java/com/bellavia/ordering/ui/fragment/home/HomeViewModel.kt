/*
 * View model for the home screen. The init block subscribes to several use-case flows and folds
 * each value into one shared uiState by copying it. The screen observes per-field views derived
 * from that state, and one-shot EventChannels carry events. Some flows trigger follow-up work:
 * fulfilment starts the menu-metadata load, auth status starts the loyalty profile check, and app
 * context starts an announcement refresh. That refresh reads the online-ordering and group-order
 * flags, so its outcome depends on which of those flows has already delivered. The companion
 * helpers take the model as a parameter and mutate its state and events the same way the instance
 * methods do.
 */
package com.bellavia.ordering.ui.fragment.home

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.Announcement
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.AuthStatusUserOrGuestUseCase
import com.bellavia.ClearCurrentOrderUseCase
import com.bellavia.ClearUnSeenAnnouncementUseCase
import com.bellavia.CollapsedOrderInfoListener
import com.bellavia.DeliveryEstimateRequest
import com.bellavia.DeliveryEstimatesUseCase
import com.bellavia.ErrorCause
import com.bellavia.EventChannel
import com.bellavia.ExpandedOrderInfoListener
import com.bellavia.FetchAndSaveProfileUseCase
import com.bellavia.FullMenuMetadataFlowUseCase
import com.bellavia.FullMenuMetadataUseCase
import com.bellavia.GetActiveOrdersUseCase
import com.bellavia.GetAnnouncementsUseCase
import com.bellavia.GetDeliveredOrdersUseCase
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.GetReorderOrderFlowUseCase
import com.bellavia.GetRestaurantFavoriteNameUseCase
import com.bellavia.GetSputUseCase
import com.bellavia.Prefs as GroupOrderParticipantFlowUseCase
import com.bellavia.HomeFragmentDirections
import com.bellavia.HomeGuestCardListener
import com.bellavia.HomeReorderCardListener
import com.bellavia.HomeUiState
import com.bellavia.IsEligibleForLoyaltyUseCase
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import androidx.lifecycle.LifecycleOwner
import com.bellavia.OrderDetailsClicked
import com.bellavia.OrderNowClicked
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ReorderClicked
import com.bellavia.ReorderMealUseCase
import com.bellavia.CheckoutInput as ResetFulfilmentType
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.ScanFabAvailabilityFlowUseCase
import com.bellavia.SeenCachedAnnouncementUseCase
import com.bellavia.SelectFulfilmentClicked
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.SputRequest
import com.bellavia.StateHolder
import com.bellavia.UpdateOrderNotificationStatusUseCase
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.getOrDefault
import com.bellavia.hasStartedOrder
import com.bellavia.isDelivery
import com.bellavia.launchJob
import androidx.lifecycle.map as mapState
import com.bellavia.orFalse
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds every use case as a public property so the companion helpers can reach them through the
 * model parameter. The class also acts as the listener for the guest card, the order-info views
 * and the reorder card. defaultAppContext only seeds the initial state, and appContextFlowUseCase
 * replaces it later.
 */
class HomeViewModel(
    defaultAppContext: AppContext,
    val onlineOrderingStatusUseCase: GetOnlineOrderingStatusUseCase,
    val getFulfilmentFlowUseCase: GetFulfilmentFlowUseCase,
    val getRestaurantFavoriteNameUseCase: GetRestaurantFavoriteNameUseCase,
    val authStatusUseCase: AuthStatusFlowUseCase,
    val authStatusUserOrGuestUseCase: AuthStatusUserOrGuestUseCase,
    val isEnrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase,
    val getActiveOrdersUseCase: GetActiveOrdersUseCase,
    val getReorderOrderFlowUseCase: GetReorderOrderFlowUseCase,
    val reorderMealUseCase: ReorderMealUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val getSputUseCase: GetSputUseCase,
    val deliveryEstimatesUseCase: DeliveryEstimatesUseCase,
    val seenCachedAnnouncementUseCase: SeenCachedAnnouncementUseCase,
    val getAnnouncementsUseCase: GetAnnouncementsUseCase,
    val clearUnSeenAnnouncementUseCase: ClearUnSeenAnnouncementUseCase,
    val fetchAndSaveProfileUseCase: FetchAndSaveProfileUseCase,
    val isEligibleForLoyaltyUseCase: IsEligibleForLoyaltyUseCase,
    val clearCurrentOrderUseCase: ClearCurrentOrderUseCase,
    val getDeliveredOrdersUseCase: GetDeliveredOrdersUseCase,
    val updateOrderNotificationStatusUseCase: UpdateOrderNotificationStatusUseCase,
    val fullMenuMetadataFlowUseCase: FullMenuMetadataFlowUseCase,
    val fullMenuMetadataUseCase: FullMenuMetadataUseCase,
    val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    val analyticsManager: AnalyticsManager,
    val preferenceManager: PreferenceManager,
    val showAddToCardWarningUseCase: ShowAddToCartWarningUseCase,
    val scanFabIsAvailabilityFlowUseCase: ScanFabAvailabilityFlowUseCase,
    val isGroupOrderParticipantFlowUseCase: GroupOrderParticipantFlowUseCase
) : BaseViewModel(), HomeGuestCardListener, ExpandedOrderInfoListener, CollapsedOrderInfoListener,
    HomeReorderCardListener {

    // Single source of truth for the screen. It starts from defaultAppContext with every other
    // value null or false, and it changes only through update with a copy of the current value.
    val uiState = StateHolder(
        HomeUiState(
            defaultAppContext, null, false, false, false, false, null, null, null, null, false, false,
            false, false, false, null, null, false, false
        )
    )
    // Each of these views maps one field out of uiState, and distinctUntilChanged passes a value
    // on only when it differs (by equals) from the last one. Copying an unrelated field therefore
    // does not re-notify observers of this one.
    val restaurantFavoriteName = uiState.mapState { it.restaurantFavoriteName }.distinctUntilChanged()
    val isLoggedIn = uiState.mapState { it.isLoggedIn }.distinctUntilChanged()
    val isEnrolledInLoyalty = uiState.mapState { it.isEnrolledInLoyalty }.distinctUntilChanged()
    val activeOrders = uiState.mapState { it.activeOrders }.distinctUntilChanged()
    val deliveryEstimate = uiState.mapState { it.deliveryEstimate }.distinctUntilChanged()
    val restaurant = uiState.mapState { it.restaurant }.distinctUntilChanged()
    val sputItems = uiState.mapState { it.sputItems }.distinctUntilChanged()
    val isLoading = uiState.mapState { it.isLoading }.distinctUntilChanged()
    val announcement = uiState.mapState { it.announcement }.distinctUntilChanged()
    val fulfilment = uiState.mapState { it.fulfilment }.distinctUntilChanged()
    val isScanFabAvailable = uiState.mapState { it.isScanFabAvailable }.distinctUntilChanged()
    val isGroupOrderParticipant = uiState.mapState { it.isGroupOrderParticipant }.distinctUntilChanged()
    val isOnlineOrderingUnavailable = uiState.mapState { it.isOnlineOrderingUnavailable }.distinctUntilChanged()
    val isUser = uiState.mapState { it.isUser }.distinctUntilChanged()
    val isEligibleForLoyalty = uiState.mapState { it.isEligibleForLoyalty }.distinctUntilChanged()
    val isMenuMetadataLoaded = uiState.mapState { it.isMenuMetadataLoaded }.distinctUntilChanged()
    val deliveredOrders = uiState.mapState { it.deliveredOrders }.distinctUntilChanged()
    val location = uiState.mapState { it.location }.distinctUntilChanged()
    val appContext = uiState.mapState { it.appContext }.distinctUntilChanged()
    val isAwaitingLocation = uiState.mapState { it.isAwaitingLocation }.distinctUntilChanged()
    val showAddToCartWarning = uiState.mapState { it.showAddToCartWarning }.distinctUntilChanged()
    // One-shot signals, kept apart from uiState so they are not part of the copied screen state.
    val errorEvent = EventChannel<ErrorType>()
    val addToCartWarningEvent = EventChannel<Unit>()
    val orderDeliveredEvent = EventChannel<Unit>()
    val homeLoadedEvent = EventChannel<Unit>()
    val reorderCompletedEvent = EventChannel<Unit>()
    val showAnnouncementEvent = EventChannel<Unit>()
    val loyaltyEnrollmentEvent = EventChannel<UserType>()
    val navigateToMenuEvent = EventChannel<Unit>()
    val scanFabEvent = EventChannel<Unit>()
    val groupOrderEvent = EventChannel<Unit>()
    val onlineOrderingUnavailableEvent = EventChannel<Unit>()
    val pendingReorderEvent = EventChannel<String>()
    val reorderStartedEvent = EventChannel<Unit>()
    val locationUpdatedEvent = EventChannel<Unit>()
    var isFirstLoad = true

    // Each flow is collected in its own coroutine because collect suspends for as long as the flow
    // keeps emitting. One launch per flow keeps any stream from blocking the others, and
    // viewModelScope cancels them all when the view model is cleared.
    init {
        viewModelScope.launch {
            onlineOrderingStatusUseCase().collect { isAvailable ->
                uiState.update { it.copy(isOnlineOrderingUnavailable = !isAvailable) }
                if (!isAvailable) {
                    // Runs on every false emission; the helper itself checks that the error screen
                    // is not already on top.
                    showOnlineOrderingUnavailable(this@HomeViewModel)
                }
            }
        }
        viewModelScope.launch {
            getFulfilmentFlowUseCase().collect { fulfilment ->
                uiState.update { it.copy(fulfilment = fulfilment) }
                // Runs on every fulfilment emission, including null. In the null case the helper
                // only clears isLoading.
                proceedWithFulfilment(this@HomeViewModel)
            }
        }
        viewModelScope.launch {
            authStatusUseCase().collect { isLoggedIn ->
                uiState.update { it.copy(isLoggedIn = isLoggedIn) }
                // The loyalty profile check is repeated on each login-state change, because its
                // gate reads isLoggedIn from the state just updated.
                fetchProfileIfEligible(this@HomeViewModel)
            }
        }
        viewModelScope.launch {
            authStatusUserOrGuestUseCase().collect { isUser ->
                uiState.update { it.copy(isUser = isUser) }
            }
        }
        viewModelScope.launch {
            isEnrolledInLoyaltyFlowUseCase().collect { isEnrolled ->
                uiState.update { it.copy(isEnrolledInLoyalty = isEnrolled) }
            }
        }
        viewModelScope.launch {
            appContextFlowUseCase().collect { appContext ->
                uiState.update { it.copy(appContext = appContext) }
                // The refresh reads the unavailable and group-participant flags as they are at
                // this moment, so it can be skipped if those flows emitted first.
                refreshAnnouncements(appContext)
            }
        }
        viewModelScope.launch {
            scanFabIsAvailabilityFlowUseCase().collect { isAvailable ->
                uiState.update { it.copy(isScanFabAvailable = isAvailable) }
            }
        }
        viewModelScope.launch {
            isGroupOrderParticipantFlowUseCase().collect { isParticipant ->
                uiState.update { it.copy(isGroupOrderParticipant = isParticipant) }
            }
        }
        // Signals that the view model is constructed; this send does not wait for any flow value.
        homeLoadedEvent.send(Unit)
    }

    // A failed lookup leaves the previous activeOrders in place rather than clearing them.
    // onCreate calls this with a null orderId.
    fun loadActiveOrder(orderId: String?) {
        launchJob("activeOrderJob", false) {
            val result = getActiveOrdersUseCase.execute(orderId)
            if (result is ResultSuccess) {
                uiState.update { it.copy(activeOrders = result.value) }
            }
        }
    }

    fun selectFulfilment(fulfilmentType: FulfilmentType?) {
        analyticsManager.track(SelectFulfilmentClicked)
        // An explicit type wins. Otherwise the current fulfilment picks the tab: DELIVERY when
        // isDelivery() is true, PICKUP in every other case.
        getNavController().navigate(
            HomeFragmentDirections.actionToFulfilment(
                fulfilmentType
                    ?: if (uiState.value.fulfilment.isDelivery()) FulfilmentType.DELIVERY else FulfilmentType.PICKUP
            )
        )
    }

    fun reorder(reorderOrderId: String) {
        analyticsManager.track(ReorderClicked)
        // Without a fulfilment the reorder cannot start yet. The order id goes out on
        // pendingReorderEvent so the screen can hold it, and navigation to fulfilment carries a
        // source marker so that flow knows it came from a home reorder.
        if (uiState.value.fulfilment == null) {
            pendingReorderEvent.send(reorderOrderId)
            getNavController().navigate(HomeFragmentDirections.actionToFulfilment(source = "arg_from_reorder_from_home"))
        } else {
            // reorderStartedEvent is sent before the use case runs. This function ignores the use
            // case's result.
            reorderStartedEvent.send(Unit)
            viewModelScope.launch {
                reorderMealUseCase.execute(reorderOrderId)
            }
        }
    }

    fun openOrderDetails(orderId: String?) {
        analyticsManager.track(OrderDetailsClicked)
        getNavController().navigate(HomeFragmentDirections.actionToOrderDetails(orderId))
    }

    fun onOrderNowClicked() {
        // The analytics event and the start-order screen apply only when no order has been
        // started. Otherwise the current app context is turned into an action and sent.
        if (!preferenceManager.hasStartedOrder()) {
            analyticsManager.track(OrderNowClicked)
            getNavController().navigate(HomeFragmentDirections.actionToStartOrder())
        } else {
            sendAction(uiState.value.appContext.toAction())
        }
    }

    // Order matters: the current order is cleared first, then the fulfilment is reset, then the
    // generic error is shown. This is a suspend function, so callers must run it from a coroutine.
    suspend fun resetFulfilmentState() {
        clearCurrentOrderUseCase.execute(Unit)
        resetFulfilmentUseCase.execute(ResetFulfilmentType.RESET_FULFILMENT)
        showGenericError(true)
    }

    fun refreshAnnouncements(appContext: AppContext) {
        val state = uiState.value
        // Announcements are not fetched while online ordering is unavailable or the user is a
        // group-order participant.
        if (!state.isOnlineOrderingUnavailable && !state.isGroupOrderParticipant) {
            launchJob("refreshAnnouncementFromServer", false) {
                getAnnouncementsUseCase.execute(appContext)
            }
        }
    }

    fun updateLocation(location: Location) {
        // The location is always stored. The update event fires only while isAwaitingLocation is
        // set, so a location that arrives unprompted causes no reaction.
        uiState.update { it.copy(location = location) }
        if (uiState.value.isAwaitingLocation) {
            locationUpdatedEvent.send(Unit)
        }
    }

    // Lifecycle hook. It rechecks the loyalty profile asynchronously, marks the screen active and
    // reloads active orders with no specific order id.
    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch {
            fetchProfileIfEligible(this@HomeViewModel)
        }
        screenActiveEvent.send(true)
        loadActiveOrder(null)
    }

    // Helpers that act on a passed-in model. @JvmStatic exposes them as static methods to Java
    // callers.
    companion object {
        // Marks the announcement as seen and shows it after a short delay when it is new or has changed
        @JvmStatic
        suspend fun dismissAnnouncementAfterDelay(model: HomeViewModel, announcement: Announcement) {
            val result = model.seenCachedAnnouncementUseCase.execute(announcement)
            if (result is ResultSuccess) {
                val status = result.value
                // For example, a status that is seen with no update shows nothing, while an unseen
                // status, or a seen one with hasUpdate set, triggers the event after 500 ms. A
                // failed lookup shows nothing.
                if (!status.isSeen || status.hasUpdate) {
                    delay(500L)
                    model.showAnnouncementEvent.send(Unit)
                }
            }
        }

        @JvmStatic
        suspend fun loadDeliveryEstimate(
            model: HomeViewModel,
            address: DeliveryAddress,
            restaurantNumber: Int,
            orderTotal: Double
        ) {
            // A missing second address line is sent as an empty string; every other field is
            // passed through as given.
            val request = DeliveryEstimateRequest(
                address.addressId,
                address.addressLine1,
                address.addressLine2 ?: "",
                address.city,
                address.state,
                address.postalCode,
                address.countryCode,
                address.placeId,
                restaurantNumber,
                orderTotal
            )
            val result = model.deliveryEstimatesUseCase.execute(request)
            if (result is ResultSuccess) {
                val estimate = result.value
                model.uiState.update { it.copy(deliveryEstimate = estimate) }
            }
            // Only failures whose error is not an ErrorCause clear the estimate. An ErrorCause
            // failure keeps whatever estimate was shown before.
            if (result is ResultFailure && result.error !is ErrorCause) {
                model.uiState.update { it.copy(deliveryEstimate = null) }
            }
        }

        /**
         * Same result handling as loadDeliveryEstimate: success replaces sputItems, a failure that
         * is not an ErrorCause clears them, and an ErrorCause failure leaves them unchanged.
         */
        @JvmStatic
        suspend fun loadSputData(model: HomeViewModel, restaurantNumber: Int, orderCount: Int) {
            val result = model.getSputUseCase.execute(SputRequest(restaurantNumber, orderCount))
            if (result is ResultSuccess) {
                val items = result.value
                model.uiState.update { it.copy(sputItems = items) }
            }
            if (result is ResultFailure && result.error !is ErrorCause) {
                model.uiState.update { it.copy(sputItems = null) }
            }
        }

        @JvmStatic
        fun proceedWithFulfilment(model: HomeViewModel) {
            val uiState = model.uiState
            val state = uiState.value
            val latestState = uiState.value
            val fulfilment = state.fulfilment
            // The menu metadata load needs a fulfilment and a restaurant, and online ordering must
            // be available. For example, with a fulfilment and a restaurant set but ordering
            // unavailable, the code falls through and only clears isLoading.
            if (fulfilment != null) {
                val restaurant = latestState.restaurant
                if (restaurant != null && !uiState.value.isOnlineOrderingUnavailable) {
                    model.viewModelScope.launch {
                        model.fullMenuMetadataUseCase.execute(fulfilment to restaurant)
                    }
                    // Returning here skips clearing isLoading, so while the metadata load runs the
                    // loading state is left as it was.
                    return
                }
            }
            uiState.update { it.copy(isLoading = false) }
        }

        @JvmStatic
        suspend fun fetchProfileIfEligible(model: HomeViewModel) {
            val uiState = model.uiState
            // Eligibility is looked up again on each call; a failed lookup counts as not eligible.
            val isEligible = model.isEligibleForLoyaltyUseCase.execute(true).getOrDefault(false)
            uiState.update { it.copy(isEligibleForLoyalty = isEligible) }
            // All three flags must be true. A guest, a logged-out user or an ineligible account
            // stops here without a profile fetch.
            if (!uiState.value.isLoggedIn || !uiState.value.isUser || !uiState.value.isEligibleForLoyalty) {
                return
            }
            val result = model.fetchAndSaveProfileUseCase.execute(Unit)
            // orFalse turns a missing isLoyaltyMember into false, so an unknown membership also
            // prompts enrollment. isUser is read again because the fetch suspends and the user
            // type may have changed meanwhile.
            if (result is ResultSuccess && !result.value.isLoyaltyMember.orFalse() && model.uiState.value.isUser) {
                model.loyaltyEnrollmentEvent.send(UserType.EXISTING)
            }
        }

        @JvmStatic
        fun showOnlineOrderingUnavailable(model: HomeViewModel) {
            val destination = model.getNavController().currentDestination
            // A null current destination compares as not equal, so navigation still happens. Only
            // an error screen already on top suppresses it.
            if (!(destination?.id == R.id.fullScreenErrorFragment).orFalse()) {
                model.getNavController().navigate(
                    HomeFragmentDirections.actionToFullScreenError(
                        ErrorType.ONLINE_ORDERING_UNAVAILABLE,
                        ToolbarType.NONE
                    )
                )
            }
        }
    }
}
