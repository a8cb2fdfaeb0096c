/*
 * Drives the order-status screen for one order: it loads the order, its restaurant, and its pickup
 * or delivery progress, then exposes each piece for the layout to bind. All state sits in one
 * ArrivalUiState inside uiStateHolder. Loaders replace that state with modified copies, and the
 * map/distinctUntilChanged selectors re-emit a slice only when it changes. Many selectors are
 * turned into LiveData for the data-bound layout. A load starts in loadOrder, continues through
 * refreshAvailability, then fans out to timeline, restaurant, feedback, charity, progress and
 * curbside loads in a fixed order. Clicks from the status rows come back through onItemClick.
 */
package com.bellavia

import com.bellavia.AppContext
import com.bellavia.PickupStatusFetcher
import com.bellavia.data.network.model.orderpickupstatus.OrderPickupStatus as KitchenStatus
import com.bellavia.NoOpSuspendFunction
import com.bellavia.Cache2
import com.bellavia.ItemFlowCreator
import com.bellavia.OrderService
import com.bellavia.LocalRepository
import com.bellavia.HistoryRepository
import com.bellavia.OfferLookupUseCase
import com.bellavia.DeliveryAddressLoader
import com.bellavia.UnitSuspendAdapter
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.NotificationBridge
import com.bellavia.RewardsStatusUpdater
import com.bellavia.CardRepository
import com.bellavia.ArrivalVehicleLookup
import com.bellavia.LoadDeliveredOrderNumbersSuspend
import com.bellavia.OrderIdUpdater
import com.bellavia.DataFetchCoroutine
import com.bellavia.Network3
import com.bellavia.RequestSubmitter
import com.bellavia.GeocodingService
import com.bellavia.FeedbackCheckLambda
import com.bellavia.FavoritesOrderHistoryProvider
import com.bellavia.AdobeAnalyticsTracker
import com.bellavia.ProfileFlowMapper
import com.bellavia.OrderRepository6
import com.bellavia.FeatureFlagManager
import kotlinx.coroutines.flow.MutableStateFlow
import com.bellavia.ArrivalUiState
import com.bellavia.ChoiceBase as OrderProgress
import com.bellavia.Delivery2
import com.bellavia.PickUp
import com.bellavia.OrderStatus2
import com.bellavia.FetchParams
import com.bellavia.MealsOrderInfo
import com.bellavia.OrderStatusInput
import com.bellavia.ActionToArrivalDetails
import com.bellavia.AddressItemListener
import com.bellavia.DeliveryModel
import com.bellavia.PickupState
import com.bellavia.CancelledOrderState
import com.bellavia.CompleteState
import com.bellavia.CurbsideState
import com.bellavia.Failure
import com.bellavia.ApiError as ServerError
import com.bellavia.UnknownErrorState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import androidx.lifecycle.asLiveData
import com.bellavia.LocationRepository2
import com.bellavia.LoadStatus
import androidx.lifecycle.MutableLiveData
import com.bellavia.AnalyticsTracker4
import com.bellavia.GetVendorDeliveryUseCase as RefreshVendorDeliveryUseCase
import com.bellavia.GetVendorDeliveryUseCase
import com.bellavia.FirstFragmentAction
import com.bellavia.NetworkInjection
import com.bellavia.ordering.util.PermissionUtil
import kotlinx.coroutines.Deferred
import android.content.Intent
import android.location.Address
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.customer_care.ContentFragmentElement
import com.bellavia.data.network.model.delivery.VendorDeliveryInfo
import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import kotlinx.coroutines.launch

/**
 * orderId, source and appSettings only seed the initial state, and savedStateHandle is read once
 * in init. The other dependencies are kept as properties and called by the loaders below. The view
 * model is also the row listener for the status sheet through AddressItemListener.
 */
class ArrivalViewModel(
    orderId: String,
    source: String,
    val arrivalEnabled: Boolean,
    appSettings: AppContext,
    val getOrder: GetOrderUseCase,
    val getRestaurant: GetRestaurantUseCase,
    val restaurantRepository: RestaurantRepository,
    val refreshVendorDelivery: RefreshVendorDeliveryUseCase,
    val getKitchenStatus: PickupStatusFetcher,
    val getVendorDelivery: GetVendorDeliveryUseCase,
    userSession: NoOpSuspendFunction,
    val accountRepository: Cache2,
    val getCancellationEligibility: GetCancellationEligibilityUseCase,
    val orderRepository: ItemFlowCreator,
    val analyticsManager: AnalyticsTracker4,
    val getOrderTimeline: OrderService,
    val getCharitableCampaign: LocalRepository,
    val appConfig: NetworkInjection,
    val getSavedAddresses: HistoryRepository,
    val getDeliveryAddress: OfferLookupUseCase,
    val featureFlags: FeatureFlagManager,
    val getUnsavedDeliveryAddress: DeliveryAddressLoader,
    val deliveryTracker: UnitSuspendAdapter,
    val getFeatureFlag: IsEnrolledInLoyaltyUseCase,
    val pushPermissionChecker: NotificationBridge,
    val locationPermissionChecker: PermissionUtil,
    val orderNotificationHelper: RewardsStatusUpdater,
    val getDeliveryIssueContent: FirstFragmentAction,
    val arrivalRepository: CardRepository,
    val getVehicleInfo: ArrivalVehicleLookup,
    contentRepository: LoadDeliveredOrderNumbersSuspend,
    orderNotificationManager: OrderIdUpdater,
    val startOrderNotification: DataFetchCoroutine,
    val orderNotificationChecker: Network3,
    val updateOrderNotification: RequestSubmitter,
    val geocoder: GeocodingService,
    val getFeedbackStatus: FeedbackCheckLambda,
    val getSupportContact: FavoritesOrderHistoryProvider,
    val locationProvider: LocationRepository2,
    val getOrderReceipt: GetOrderReceiptUseCase,
    val appRouter: AdobeAnalyticsTracker,
    val preferenceStore: PreferenceStore,
    val orderEventTracker: ProfileFlowMapper,
    val geofenceManager: OrderRepository6,
    savedStateHandle: SavedStateHandle,
    val rewardsNavigator: FeatureFlagManager,
    val dispatchers: Deferred<*>
) : BaseViewModel(), AddressItemListener {
    // Guards the automatic check-in in refreshAvailability, so it fires at most once per view
    // model even though the order is reloaded on every onStart.
    var arrivalPromptShown = false
    // Turns true once a restaurant load has succeeded and never goes back to false.
    var restaurantLoaded = false
    // Returned by loadDeliveryProgress when a delivery order lacks its delivery or delivery id, so
    // it reaches loadOrderProgress as a Failure that is not UnknownErrorState, and the progress
    // status becomes ERROR.
    private val missingDeliveryError = Failure(ServerError("Missing Delivery", 400))

    // The single source of truth for the screen. Both load statuses start at LoadStatus.INITIAL,
    // fulfilment starts at shelf selection, Ask Pepper starts enabled, the bottom sheet starts
    // collapsed, and the list slots start empty. Every change goes through copy/with* helpers, so
    // no field is ever mutated in place.
    val uiStateHolder = MutableStateFlow(
        ArrivalUiState(
            appSettings,
            source,
            orderId,
            false,
            LoadStatus.INITIAL,
            LoadStatus.INITIAL,
            false,
            null,
            emptyList<Any?>(),
            false,
            null,
            null,
            null,
            null,
            null,
            emptyList<Any?>(),
            false,
            emptyList<Any?>(),
            null,
            false,
            false,
            true,
            null,
            FulfilmentMode.SHELF_SELECTION,
            null,
            PepperState2.ENABLED,
            null,
            false,
            false,
            BottomSheetMode.Collapsed,
            false,
            false,
            null,
            false,
            null,
            false,
            0,
            false,
            false
        )
    )

    init {
        uiStateHolder.map { it.isToolbarVisible }.distinctUntilChanged()
    }

    // Each selector below reads one slice of the state and drops repeats, so a collector sees a
    // new value only when that slice actually changes, not on every state write.
    val loadingStatus = uiStateHolder.map { it.loadingStatus }.distinctUntilChanged()

    init {
        uiStateHolder.map { it.askPepperState }.distinctUntilChanged()
    }

    val progressStatus = uiStateHolder.map { it.progressStatus }.distinctUntilChanged()
    val orderProgress = uiStateHolder.map { it.orderProgress }.distinctUntilChanged()
    val vendorDeliveryInfo = uiStateHolder.map { it.vendorDeliveryInfo }.distinctUntilChanged()
    val deliveryAddress = uiStateHolder.map { it.deliveryAddress }.distinctUntilChanged().asLiveData()
    // The restaurant as the bindings read it (name = its nickname, baseCountry = the prices' country).
    val selectedRestaurant = uiStateHolder.map { state ->
        state.restaurantInfo?.let { RestaurantItem(it.restaurant, isFavorite = it.label != null, name = it.label, showFavoriteIcon = true, baseCountry = state.appSettings.currentRestaurantCountry) }
    }.distinctUntilChanged().asLiveData()
    val charitableCampaign = uiStateHolder.map { it.charitableCampaign }.distinctUntilChanged().asLiveData()
    val vehicleInfo = uiStateHolder.map { it.vehicleInfo }.distinctUntilChanged()
    val timelineItems = uiStateHolder.map { it.timelineItems }.distinctUntilChanged()
    val isFeedbackSubmitted = uiStateHolder.map { it.isFeedbackSubmitted }.distinctUntilChanged()
    // arrivalEnabled is fixed at construction, so this button only ever shows on arrival-enabled
    // screens, and only once an order is held.
    val showImHereButton = uiStateHolder.map { arrivalEnabled && it.latestOrder != null }.distinctUntilChanged()
    val showDeliveryMap = uiStateHolder.map { it.latestOrder?.isDelivery() == true && !arrivalEnabled }
        .distinctUntilChanged()
    val isLoading = uiStateHolder.map { it.isLoading }.distinctUntilChanged()
    val currentOrder = uiStateHolder.map { it.latestOrder }.distinctUntilChanged().asLiveData()
    val fulfilmentMode = uiStateHolder.map { it.fulfilmentMode }.distinctUntilChanged()
    val bottomSheetMode = uiStateHolder.map { it.bottomSheetMode }.distinctUntilChanged()
    val isBottomSheetContainerVisible = uiStateHolder.map { it.isBottomSheetContainerVisible }.distinctUntilChanged()
    val isPepperLottieVisible = uiStateHolder.map { it.isPepperLottieVisible }.distinctUntilChanged()
    val sheetState = uiStateHolder.map { it.sheetState }.distinctUntilChanged()

    init {
        uiStateHolder.map { it.paymentMethod }.distinctUntilChanged()
    }

    val isGeofenceEnabled = uiStateHolder.map { it.isGeofenceEnabled }.distinctUntilChanged()

    init {
        uiStateHolder.map { it.isGeofenceRegistered }.distinctUntilChanged()
    }

    val queuePosition = uiStateHolder.map { it.queuePosition }.distinctUntilChanged()
    val deliveryIssueContent = uiStateHolder.map { it.deliveryIssueContent }.distinctUntilChanged()
    val canSaveDeliveryAddress = uiStateHolder.map { it.canSaveDeliveryAddress }.distinctUntilChanged()
    val isOrderCancellationEligible = uiStateHolder.map { it.isOrderCancellationEligible }.distinctUntilChanged()
    val isFeatureEnabled = uiStateHolder.map { it.isFeatureEnabled }.distinctUntilChanged()
    val showCallSupportButton = uiStateHolder.map { it.showCallSupportButton }.distinctUntilChanged()

    init {
        uiStateHolder.map { it.contentError }.distinctUntilChanged()
    }

    val customerCares = uiStateHolder.map { it.customerCares }.distinctUntilChanged()
    val contentPayload = uiStateHolder.map { it.contentPayload }.distinctUntilChanged()

    init {
        uiStateHolder.map { it.mobileUser }.distinctUntilChanged()
        uiStateHolder.map { it.locationTimerText }.distinctUntilChanged()
        uiStateHolder.map { it.isFlexAllowed }.distinctUntilChanged()
        uiStateHolder.map { it.loyaltyRewardsInfo }.distinctUntilChanged()
    }

    val showSkeleton = uiStateHolder.map { it.showSkeleton }.distinctUntilChanged()
    val isPrimaryButtonVisible = uiStateHolder.map { it.isPrimaryButtonVisible }.distinctUntilChanged()
    val isDialogVisible = uiStateHolder.map { it.isDialogVisible }.distinctUntilChanged()
    val pickupInfo = uiStateHolder.map { it.pickupInfo }.distinctUntilChanged()
    val orderCancelConfirmationMessage = uiStateHolder.map { it.orderCancelConfirmationMessage }.distinctUntilChanged()
    val showAskPepper = uiStateHolder.map { it.askPepperState == PepperState2.ENABLED && !arrivalEnabled }
        .distinctUntilChanged()
    val isTrackingActive = uiStateHolder.map { it.isTrackingActive }.distinctUntilChanged()
    val orderDetailsExpanded = uiStateHolder.map { it.orderDetailsExpanded }.distinctUntilChanged()
    val showRewardsAnimationPlayed = uiStateHolder.map { it.showRewardsAnimationPlayed }.distinctUntilChanged()
    // fragment_order_status's binding (OrderStatusFragmentBinding) and its includes register
    // LiveData: these select from the same state and hand it on as LiveData.
    val showTracker = showDeliveryMap.asLiveData()
    // The same LiveData objects under the names the layout binds to; no new flow is created.
    val order = currentOrder
    val restaurantInfo = selectedRestaurant
    // False while no order is loaded, so pickup-only views show until the order arrives.
    val isDelivery = uiStateHolder.map { it.latestOrder?.isDelivery() == true }.distinctUntilChanged().asLiveData()
    // showError and showContent come from the same loadingStatus, so at most one of them is true;
    // both are false while the status is INITIAL or LOADING.
    val showError = uiStateHolder.map { it.loadingStatus == LoadStatus.ERROR }.distinctUntilChanged().asLiveData()
    val showContent = uiStateHolder.map { it.loadingStatus == LoadStatus.READY }.distinctUntilChanged().asLiveData()
    val showStatusFrame = uiStateHolder.map { it.progressStatus == LoadStatus.READY }.distinctUntilChanged().asLiveData()
    // The status group appears as soon as loadOrderProgress has stored a progress value, whether
    // pickup or delivery.
    val showStatusGroup = uiStateHolder.map { it.orderProgress != null }.distinctUntilChanged().asLiveData()
    val showTotal = uiStateHolder.map { it.latestOrder?.orderTotalAmount != null }.distinctUntilChanged().asLiveData()
    // As OrderStatusState's showSaveAddressPrompt: a pickup order (not delivery, not curbside)
    // without the location permission, until the prompt is dismissed for this order.
    val showLocationPrompt = uiStateHolder.map {
        val order = it.latestOrder
        order != null && !order.isDelivery() && FulfilmentMode.fromId(order.bagPickupLocationId) != FulfilmentMode.CURBSIDE_SELECTION &&
            it.locationDismissedOrderId != it.orderId && !locationPermissionChecker.hasLocationPermission()
    }.distinctUntilChanged().asLiveData()
    // The check-in ("I'm here") action, as showImHereButton.
    val actionMode = showImHereButton.asLiveData()
    // Order updates are offered while tracking is not yet on.
    val showOrderAction = uiStateHolder.map { !it.isTrackingActive }.distinctUntilChanged().asLiveData()
    // Needs a loaded order, unlike showOrderAction, so the notification card stays hidden during
    // the first load.
    val showNotification = uiStateHolder.map { it.latestOrder != null && !it.isTrackingActive }.distinctUntilChanged().asLiveData()
    // Fixed text; nothing in this class posts a new value to it.
    val notificationMessage = MutableLiveData(StringResourceHolder(R.string.notification_permissions_body))
    // The pre-discount subtotal less the subtotal; missing amounts count as zero.
    val discountAmount = uiStateHolder.map {
        PriceFormatter.orZero(it.latestOrder?.orderPreDiscountSubTotalAmount) - PriceFormatter.orZero(it.latestOrder?.orderSubTotalAmount)
    }.distinctUntilChanged().asLiveData()
    // As OrderStatusState's formattedTime and amPm: the quoted delivery time, or the pickup time.
    val headline = uiStateHolder.map {
        if (it.latestOrder?.isDelivery() == true) it.vendorDeliveryInfo?.quotedDeliveryTime.normalizeIsoDate()
        else it.latestOrder?.pickupDateTimeLocal?.let { date -> DateFormatting.formatDate(date, "hh:mm") }
    }.distinctUntilChanged().asLiveData()
    // Pairs with headline: delivery uses the vendor's quoted time formatted as time only, pickup
    // uses the "a" pattern in Locale.US on the pickup date.
    val subheadline = uiStateHolder.map {
        if (it.latestOrder?.isDelivery() == true) it.vendorDeliveryInfo?.quotedDeliveryTime.formatTimeOnly(true)
        else it.latestOrder?.pickupDateTimeLocal?.let { date -> DateFormatting.formatDate(date, "a", java.util.Locale.US) }
    }.distinctUntilChanged().asLiveData()
    // A delivery issue's message, when the vendor reports one.
    val statusNote = uiStateHolder.map { it.deliveryIssueContent?.message }.distinctUntilChanged().asLiveData()
    // Null until a progress value exists, which hides the title; afterwards the delivery or pickup
    // title is chosen from the order type.
    val statusMessage = uiStateHolder.map {
        if (it.orderProgress == null) null
        else StringResourceHolder(if (it.latestOrder?.isDelivery() == true) R.string.delivery_status_title else R.string.pickup_status_title)
    }.distinctUntilChanged().asLiveData()
    // The fulfilment's picture: the car for delivery, curbside's own, else the bag.
    val statusImage = uiStateHolder.map {
        val order = it.latestOrder
        when {
            order == null -> null
            order.isDelivery() -> R.drawable.ic_delivery_car_primary
            FulfilmentMode.fromId(order.bagPickupLocationId) == FulfilmentMode.CURBSIDE_SELECTION -> R.drawable.ic_curbside_pickup
            else -> R.drawable.ic_bag
        }
    }.distinctUntilChanged().asLiveData()
    // The rewards cards (view_rewards_non_member, view_rewards_enrolled_success): the medallion
    // plays its intro once, then loops (as OrderStatusState's medallionAnimationRes). The
    // non-member card shows to guests and signed-in non-members alike (showArrivalMessage, its
    // button, has branches for both); the hideRewards slot reads "signed in" here.
    val groupVisible = uiStateHolder.map { it.latestOrder != null && !it.isFeatureEnabled }
        .distinctUntilChanged().asLiveData()
    // The rewards content shows once the medallion animation has played, and the same flag
    // switches animationRes from intro to loop.
    val contentVisible = showRewardsAnimationPlayed.asLiveData()
    val animationRes = uiStateHolder.map {
        if (it.showRewardsAnimationPlayed) R.raw.rewards_medallion_loop else R.raw.rewards_medallion_intro
    }.distinctUntilChanged().asLiveData()
    // The medallion plays whenever the main content is shown, that is while loadingStatus is
    // READY.
    val animationPlaying = showContent
    // Fixed title with no arguments; titleArgs stays an empty list.
    val titleText = MutableLiveData(StringResourceHolder(R.string.promo_error_dialog_join_rewards))
    val titleArgs = MutableLiveData(emptyList<Any?>())

    // The pickup sheet's Ask Pepper view, as OrderStatusState's pepperVisibility (4 INVISIBLE, 0 VISIBLE).
    val askPepperVisibility = uiStateHolder.map { if (it.askPepperState == PepperState2.DISABLED) 4 else 0 }
        .distinctUntilChanged().asLiveData()
    // The status sheet's rows (rv_order_status_bottom_sheet): a pickup order's timeline at its
    // current step, a delivery's progress, or its end (delivered, cancelled); the step the order
    // itself reported before this load is the last one seen.
    val statusItems = uiStateHolder.map { state ->
        val progress = state.orderProgress
        // initialOrderProgress is the status that arrived with the order in refreshAvailability.
        // It supplies the "previous" step only when it has the same kind as the current progress;
        // otherwise RECEIVED or SCHEDULED is used.
        val initial = state.initialOrderProgress
        // listOfNotNull yields zero or one row. A null progress, or any type other than PickUp or
        // Delivery2, gives an empty sheet.
        listOfNotNull(when (progress) {
            is PickUp -> PickupWithTimelineStateViewType(PickupWithTimelineState(state.fulfilmentMode,
                state.askPepperState, false, progress.value, (initial as? PickUp)?.value ?: OrderStatus2.RECEIVED,
                false, 0, state.bottomSheetMode))
            is Delivery2 -> when (progress.value) {
                // The complete row offers rating only while no feedback is recorded. For example,
                // with isFeedbackSubmitted false it gets (pepper state, true, false).
                DeliveryStatus.DELIVERED -> CompleteStateViewType(
                    CompleteState(state.askPepperState, !state.isFeedbackSubmitted, state.isFeedbackSubmitted))
                // A cancelled delivery gets no support contact from this class, so the onItemClick
                // handler for tv_contact_support falls back to its built-in number.
                DeliveryStatus.CANCELLED -> CancelledStateViewType(CancelledOrderState(null, state.askPepperState))
                else -> DeliveryStateViewType(DeliveryModel(state.askPepperState, state.vendorDeliveryInfo,
                    (initial as? Delivery2)?.value ?: DeliveryStatus.SCHEDULED, false, state.bottomSheetMode, progress.value))
            }
            else -> null
        })
    }.distinctUntilChanged().asLiveData()
    // The order's meals, listed above the pricing.
    val items = uiStateHolder.map { it.latestOrder?.meals ?: emptyList() }.distinctUntilChanged().asLiveData()

    // One-shot events for the fragment. Location permission and background location carry no data,
    // and the notification prompt carries the order that triggered it.
    val locationPermissionEvent = LiveState<Unit>(1)
    val backgroundLocationEvent = LiveState<Unit>(1)
    val notificationPromptEvent = LiveState<Order>(1)
    // Only initialised here; the fragment is expected to write it.
    val isLocationPromptShown = MutableLiveData(false)

    // Each load runs in its own coroutine, so their completion order is not fixed. loadOrder is
    // the one that starts the main chain through refreshAvailability.
    init {
        viewModelScope.launch { loadCancellationEligibility() }
        viewModelScope.launch { loadFeatureFlag() }
        // The slot the saved-address check and the GUEST branch read as "signed in": the held account's answer.
        viewModelScope.launch { val signedIn = accountRepository.isLoggedIn(); uiStateHolder.update { it.copy(hideRewards = signedIn) } }
        viewModelScope.launch { loadCharitableCampaign() }
        viewModelScope.launch { loadOrder(orderId) }
        viewModelScope.launch { geofenceManager.reset() }
        // Restores which order the location prompt was dismissed for. showLocationPrompt compares
        // this id with the current orderId, so a dismissal survives process recreation.
        uiStateHolder.value = uiStateHolder.value.withLocationDismissedOrderId(
            savedStateHandle.get<String>("KEY_LOCATION_DISMISSED_ORDER_ID")
        )
    }

    // Only a success changes the flag; a failure keeps the previous eligibility. It is re-run
    // whenever tracking starts or changes.
    private suspend fun loadCancellationEligibility() {
        val result = getCancellationEligibility.execute(uiStateHolder.value.orderId)
        if (result is ApiSuccess) {
            val isEligible: Boolean = result.data
            uiStateHolder.value = uiStateHolder.value.withCancellationEligible(isEligible)
        }
    }

    // Errors of type UnknownErrorState leave the previous order in place, so a transient failure during
    // a refresh does not blank the screen; any other error clears it.
    suspend fun loadOrder(orderId: String) {
        // Marks the screen as loading before the fetch. Success continues in refreshAvailability,
        // which writes the order itself.
        uiStateHolder.value = uiStateHolder.value.copy(loadingStatus = LoadStatus.LOADING)

        // The success data holds both the order and the status it reported, and both are passed on
        // to refreshAvailability.
        val response = getOrder.execute(orderId)
        if (response is ApiSuccess) {
            refreshAvailability(response.data.order, response.data.status)
        }
        // When the error is UnknownErrorState, neither branch runs, so the old order and
        // everything derived from it stays on screen.
        if (response is Failure && response.error !is UnknownErrorState) {
            uiStateHolder.value = uiStateHolder.value.withLatestOrder(null)
        }
    }

    // The result lands in isFeatureEnabled, which groupVisible reads: the rewards group hides when
    // this is true. A failure leaves it false.
    private suspend fun loadFeatureFlag() {
        val result = getFeatureFlag.execute(Unit)
        if (result is ApiSuccess) {
            val isEnabled: Boolean = result.data
            uiStateHolder.value = uiStateHolder.value.copy(isFeatureEnabled = isEnabled)
        }
    }

    fun checkIn() {
        // The window is measured from now to the promised time, so any promise less than 900000 ms
        // (15 minutes) ahead passes, and so does every time already past, since the difference is
        // then negative. For example, a promise 20 minutes ahead gives 1200000 and shows the
        // too-early message; one 10 minutes ahead navigates.
        val promiseTime: Date? = uiStateHolder.value.latestOrder?.pickupDateTimeLocal
        // Check-in is only possible within 15 minutes of the promised time
        if (promiseTime != null && promiseTime.time - Date().time < 900000L) {
            // With no restaurant loaded yet, a check-in inside the window does nothing: no
            // navigation, and no snackbar because of the return below.
            val restaurant = uiStateHolder.value.restaurantInfo?.restaurant
            if (restaurant != null) {
                navController.navigate(
                    ActionToArrivalDetails(
                        restaurant.restaurantNumber,
                        uiStateHolder.value.orderId,
                        ToolbarType.TRANSPARENT_CLOSE
                    )
                )
            }
            return
        }
        // Also reached when the order or its pickup time is null.
        showMessageSnackBar(null, R.string.arrival_too_early_message)
    }

    // Sets progressStatus to LOADING, picks the loader from the order type, and on success stores
    // the progress before starting and updating order tracking.
    suspend fun loadOrderProgress(order: Order, status: OrderProgress?) {
        uiStateHolder.value = uiStateHolder.value.withProgressStatus(LoadStatus.LOADING)
        // An order that is not a delivery but still carries a delivery object matches neither
        // loader and gets a 400 "Unknown Order Type" failure.
        val result = if (order.isDelivery()) {
            loadDeliveryProgress(order)
        } else if (order.delivery == null) {
            loadPickupProgress(order)
        } else {
            Failure(ServerError("Unknown Order Type", 400))
        }
        // The progress has to be stored before the tracking calls, because updateOrderTracking
        // compares it with the status given in.
        if (result is ApiSuccess) {
            val progress: OrderProgress = result.data
            uiStateHolder.value = uiStateHolder.value.copy(orderProgress = progress)
            uiStateHolder.value = uiStateHolder.value.withProgressStatus(LoadStatus.READY)
            startOrderTracking(order.orderId)
            updateOrderTracking(order.orderId, status, progress)
        }
        // As with the order load, UnknownErrorState leaves the status at LOADING rather than
        // ERROR.
        if (result is Failure && result.error !is UnknownErrorState) {
            uiStateHolder.value = uiStateHolder.value.withProgressStatus(LoadStatus.ERROR)
        }
    }

    // It runs both from init and after each successful refresh. The first call reads whatever
    // order is held at that moment, which may be none yet.
    suspend fun loadCharitableCampaign() {
        val order = uiStateHolder.value.latestOrder
        // Orders without charity eligibility return early and keep any campaign already stored.
        if (!order.isCharityEligible()) {
            return
        }
        // A missing campaign id is sent as an empty string rather than skipping the call.
        val result = getCharitableCampaign.execute(order.charityCampaignId() ?: "")
        if (result is ApiSuccess) {
            val campaign: CharitableCampaign = result.data
            uiStateHolder.value = uiStateHolder.value.withCharitableCampaign(campaign)
        }
        if (result is Failure && result.error !is UnknownErrorState) {
            uiStateHolder.value = uiStateHolder.value.withCharitableCampaign(null)
        }
    }

    // The drop-off address is loaded first, then the vendor's delivery record. The vendor's status
    // text becomes a Delivery2 step.
    suspend fun loadDeliveryProgress(order: Order): ApiResult<OrderProgress> {
        // Both guards return before any address or vendor call, so an incomplete delivery leaves
        // the address and vendor info untouched.
        val delivery = order.delivery ?: return missingDeliveryError
        val deliveryId = delivery.deliveryId ?: return missingDeliveryError
        // Awaited before the vendor fetch, so the address and save option are in place before the
        // progress appears.
        loadDeliveryAddress(delivery)
        val result = refreshVendorDelivery.execute(deliveryId)
        if (result is ApiSuccess) {
            val info: VendorDeliveryInfo = result.data
            // Issue content is fetched before the vendor info is stored, so statusNote and the
            // delivery row update in separate state writes.
            if (info.hasDeliveryIssue()) {
                loadDeliveryIssueContent()
            }
            uiStateHolder.value = uiStateHolder.value.withVendorDeliveryInfo(info)
        }
        return when (result) {
            is ApiSuccess -> {
                // An unrecognised or missing status falls back to SCHEDULED, so a successful fetch
                // always yields a delivery step.
                val status = StatusParser.parseStatus(result.data.status, DeliveryStatus.SCHEDULED)
                ApiSuccess(Delivery2(status))
            }

            else -> result as ApiResult<Nothing>
        }
    }

    // Only a success replaces the timeline items. The result is returned unchanged so
    // refreshAvailability can combine it with the restaurant load.
    suspend fun loadOrderTimeline(order: Order): ApiResult<*> {
        val result = getOrderTimeline.execute(MealsOrderInfo(order))
        if (result is ApiSuccess) {
            val items: List<*> = result.data
            uiStateHolder.value = uiStateHolder.value.copy(timelineItems = items)
        }
        return result
    }

    // The feedback check's Boolean is wrapped as a success, so this method stores it and reports
    // success whenever the check returns.
    suspend fun loadFeedbackStatus(order: Order): ApiResult<*> {
        val result = ApiSuccess(getFeedbackStatus.checkOrderFeedback(order.orderId))
        if (result is ApiSuccess<*>) {
            val isSubmitted: Boolean = result.data
            uiStateHolder.value = uiStateHolder.value.copy(isFeedbackSubmitted = isSubmitted)
        }
        return result
    }

    // Always returns success. Kitchen status is requested only when the permission-derived flag is
    // true and the feature is supported; every other path reports RECEIVED.
    suspend fun loadPickupProgress(order: Order): ApiResult<OrderProgress> {
        // Null means the permission has not been read yet, which counts as disabled.
        val isEnabled = uiStateHolder.value.isKitchenStatusEnabled ?: false
        val isSupported = uiStateHolder.value.isKitchenStatusSupported
        if (!isEnabled || !isSupported) {
            return ApiSuccess(PickUp(OrderStatus2.RECEIVED))
        }
        val result = getKitchenStatus.execute(order.orderId)
        val progress: ApiResult<OrderProgress> = when (result) {
            is ApiSuccess -> {
                val kitchenStatus: KitchenStatus = result.data.status
                val position = result.data.position
                // The queue position is stored even if the mapped status ends up being the
                // default.
                uiStateHolder.value = uiStateHolder.value.copy(queuePosition = position)
                // Kitchen statuses that have no pickup step map to RECEIVED.
                val pickupStatus = OrderStatus2.Companion.fromKitchenStatus(kitchenStatus, OrderStatus2.RECEIVED)
                ApiSuccess(PickUp(pickupStatus))
            }

            is Failure -> result
        }
        // A kitchen failure is swallowed here: the caller sees RECEIVED instead of an error, so
        // progressStatus never turns ERROR on a pickup order.
        return when (progress) {
            is ApiSuccess -> progress
            is Failure -> ApiSuccess(PickUp(OrderStatus2.RECEIVED))
        }
    }

    // A null number counts as success without a fetch, so the combined result in
    // refreshAvailability is not failed by an order without a restaurant.
    suspend fun loadRestaurant(restaurantNumber: Int?): ApiResult<*> {
        if (restaurantNumber == null) {
            return ApiSuccess(Unit)
        }
        val result = getRestaurant.execute(restaurantNumber)
        if (result is ApiSuccess) {
            val restaurant: Restaurant = result.data
            uiStateHolder.update { it.withRestaurant(restaurant) }
            // The nickname lookup runs in its own coroutine and is not awaited, so restaurantInfo
            // appears first and its label fills in later.
            viewModelScope.launch { loadRestaurantLabel(restaurant.restaurantNumber) }
            if (!restaurantLoaded) {
                restaurantLoaded = true
            }
            // The geofence reset is launched without waiting, after the reset already awaited in
            // refreshAvailability.
            viewModelScope.launch { geofenceManager.reset() }
        }
        if (result is Failure && result.error !is UnknownErrorState) {
            uiStateHolder.value = uiStateHolder.value.copy(restaurantInfo = null)
        }
        // Clears isLoading on every path, including success, failure and UnknownErrorState.
        uiStateHolder.value = uiStateHolder.value.withLoading(false)
        return result
    }

    // Only curbside orders that have not yet arrived fetch vehicle info. Other orders succeed with
    // Unit and leave vehicleInfo as it is.
    suspend fun loadCurbsideEligibility(order: Order): ApiResult<*> {
        if (FulfilmentMode.fromId(order.bagPickupLocationId) != FulfilmentMode.CURBSIDE_SELECTION || order.hasArrived()) {
            return ApiSuccess(Unit)
        }
        // A failed lookup is returned as is and keeps any earlier vehicle info.
        val result = getVehicleInfo.execute(order.orderId) as ApiResult<*>
        if (result is ApiSuccess<*>) {
            val info = result.data as VehicleInfo
            uiStateHolder.value = uiStateHolder.value.copy(vehicleInfo = info)
        }
        return result
    }

    // isLoading stays true only for the duration of this fetch. A null result keeps the previous
    // issue content.
    suspend fun loadDeliveryIssueContent() {
        uiStateHolder.value = uiStateHolder.value.withLoading(true)
        val element = ResponseUtils.getOrNull(getDeliveryIssueContent.execute(Unit)) as ContentFragmentElement?
        if (element != null) {
            uiStateHolder.update { it.withDeliveryIssueContent(element) }
        }
        uiStateHolder.value = uiStateHolder.value.withLoading(false)
    }

    // Picks the address to show in three steps: the saved address by id, or the stored unsaved
    // address if it matches the order's drop-off, or else the order's own fields geocoded. It then
    // works out whether the address may be saved.
    suspend fun loadDeliveryAddress(delivery: Delivery) {
        // hideRewards holds the signed-in answer from init, so guests skip the saved-address check
        // and keep canSaveDeliveryAddress false.
        val shouldLoadSavedAddresses = uiStateHolder.value.hideRewards
        val addressId = delivery.dropOffAddressId
        // "-1" marks an address that was never saved
        val isUnsaved = addressId == "-1"
        // Built from the order's drop-off fields and used for the match test and as the fallback
        // for geocoding.
        val orderAddress = DeliveryAddress(
            null,
            delivery.dropOffAddressCity,
            null,
            delivery.dropOffAddressCountryCode,
            null,
            null,
            null,
            null,
            null,
            null,
            delivery.dropOffContactPhoneNumber,
            delivery.dropOffAddressZipCode,
            null,
            delivery.dropOffAddressState,
            delivery.dropOffAddressLine1,
            delivery.dropOffAddressLine2,
            null
        )
        var address: DeliveryAddress?
        if (!isUnsaved) {
            // A saved address with a null or empty id is not looked up and falls through to
            // geocoding.
            val savedId = addressId?.takeIf { it.length > 0 }
            address = if (savedId != null) {
                getDeliveryAddress.execute(savedId).getOrNull() as DeliveryAddress?
            } else {
                null
            }
        } else {
            // An unsaved order address is shown from the stored unsaved address only when that
            // address describes the same place.
            val unsaved = ResponseUtils.getOrNull(getUnsavedDeliveryAddress.execute(Unit)) as DeliveryAddress?
            val isSame: Boolean? = if (unsaved != null) {
                val unsavedId = unsaved.addressId
                val orderAddressId = orderAddress.addressId
                // They match by id when the ids are equal and neither is "-1". When either id is
                // "-1", they match only if street lines, city, state and postal code are all
                // equal. For example, ids "-1" and "-1" with identical fields match.
                unsavedId == orderAddressId && unsavedId != "-1" ||
                    (unsavedId == "-1" || orderAddressId == "-1") &&
                    unsaved.streetAddress1 == orderAddress.streetAddress1 &&
                    unsaved.streetAddress2 == orderAddress.streetAddress2 &&
                    unsaved.city == orderAddress.city &&
                    unsaved.state == orderAddress.state &&
                    unsaved.postalCode == orderAddress.postalCode
            } else {
                null
            }
            // A null isSame, meaning no unsaved address was stored, counts as no match.
            address = if (isSame.orFalse()) unsaved else null
        }
        // Whatever the first two steps could not supply is geocoded from the order, so the state
        // always gets an address, possibly with null coordinates.
        if (address == null) {
            address = geocodeDeliveryAddress(orderAddress, delivery)
        }
        uiStateHolder.value = uiStateHolder.value.withDeliveryAddress(address)
        // The address is written before this return, so guests still see it.
        if (!shouldLoadSavedAddresses) {
            return
        }
        val result = getSavedAddresses.execute(Unit)
        if (result is ApiSuccess<*>) {
            val addresses = result.data as List<DeliveryAddress>
            // Saving is offered only while fewer than 5 addresses are saved and none carries the
            // order's drop-off id. For example, 4 saved with no match gives true, and 5 saved
            // gives false.
            val canSave = addresses.size < 5 && addresses.none { saved ->
                saved.addressId == uiStateHolder.value.latestOrder?.delivery?.dropOffAddressId
            }
            uiStateHolder.value = uiStateHolder.value.withSaveAddressOption(canSave)
        }
    }

    // The first matching case wins: a savable delivery address gives NON_LOYALTY, then the played
    // animation gives ABOUT_REWARDS, then a guest gives GUEST, and a signed-in user otherwise gets
    // ABOUT_REWARDS.
    fun showArrivalMessage() {
        val uiData = when {
            uiStateHolder.value.canSaveDeliveryAddress -> UserType.NON_LOYALTY
            uiStateHolder.value.showRewardsAnimationPlayed -> UserType.ABOUT_REWARDS
            !uiStateHolder.value.hideRewards -> UserType.GUEST
            else -> UserType.ABOUT_REWARDS
        }
        // The tap is tracked before navigating.
        EventBus.track(this) { AchievementType.REWARDS_INFO_TAPPED }
        TabNavigation.navigateByRewardsAndUserType(this, rewardsNavigator, uiData)
    }

    // The nickname dialog's save: the restaurant is stored as a favorite under that name.
    fun saveNickname(restaurant: Restaurant, name: String) {
        // The use case is resolved from Koin at call time rather than injected through the
        // constructor.
        val addFavorite = org.koin.java.KoinJavaComponent.get<AddFavoriteRestaurantUseCase>(AddFavoriteRestaurantUseCase::class.java)
        viewModelScope.launch {
            // The label changes only after the favorite is stored, so a failed save keeps the old
            // nickname.
            if (addFavorite.execute(RestaurantIdentifier(name, restaurant.restaurantNumber)) is ApiSuccess<*>) {
                uiStateHolder.update { it.withRestaurantLabel(name) }
            }
        }
    }

    // The restaurant's nickname, from the profile's favourites; none leaves the label empty.
    suspend fun loadRestaurantLabel(restaurantNumber: Int) {
        // Resolved from Koin on each call. It runs from loadRestaurant after each successful
        // restaurant load.
        val lookup = org.koin.java.KoinJavaComponent.get<FavoriteRestaurantLookup>(FavoriteRestaurantLookup::class.java)
        val result = lookup.findFavoriteRestaurantName(restaurantNumber)
        // A success with no favorite writes null, which clears a label left from an earlier load.
        if (result is ApiSuccess<*>) {
            uiStateHolder.update { it.withRestaurantLabel(result.data as String?) }
        }
    }

    // Does nothing until a restaurant is loaded. A text address is preferred over coordinates.
    fun openDirections() {
        val restaurant = uiStateHolder.value.restaurantInfo?.restaurant ?: return
        val address = restaurant.formattedAddress()
        if (address != null) {
            // The address is URI-encoded into the q parameter, so spaces and commas survive as a
            // search query for map apps.
            intentEvents.send(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}")))
            return
        }
        // Used only when no formatted address exists; with neither available, no intent is sent.
        val latLng: LatLng? = restaurant.latLng()
        if (latLng != null) {
            intentEvents.send(
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude))
            )
        }
    }

    // The body of every successful order load. The order of steps matters: later loaders read the
    // flags and the order written here.
    suspend fun refreshAvailability(order: Order, status: OrderProgress?) {
        // An order without a restaurant id uses 0 for the geofence calls.
        val restaurantNumber = order.restaurantId ?: 0
        // Awaited before fetching, so the enabled and registered flags are read after the reset.
        geofenceManager.reset()
        val geofenceEnabled = geofenceManager.fetchItemsPage(restaurantNumber)
        val geofenceRegistered = geofenceManager.matchesSelection(restaurantNumber, order.orderId)
        uiStateHolder.value = uiStateHolder.value.copy(isGeofenceEnabled = geofenceEnabled)
        uiStateHolder.value = uiStateHolder.value.copy(isGeofenceRegistered = geofenceRegistered)
        // The kitchen's steps are asked for only with the location permission granted: the state's
        // nullable flag holds OrderStatusState's locationPermissionGranted (same slot of the same
        // 39), which that state's pickup timeline needs true. Read again on every load.
        uiStateHolder.value = uiStateHolder.value.copy(isKitchenStatusEnabled = locationPermissionChecker.hasLocationPermission())
        // This has to come before loadCharitableCampaign and loadDeliveryAddress, which read
        // latestOrder from the state rather than from the parameter.
        uiStateHolder.value = uiStateHolder.value.withLatestOrder(order)
        // Kept for statusItems, which shows this as the step seen before the current one.
        uiStateHolder.value = uiStateHolder.value.copy(initialOrderProgress = status)
        // The prompt check runs once per view model. For pickup orders it also requires that the
        // user has not dismissed the prompt before; reloads from onStart skip it.
        if (!uiStateHolder.value.hasCheckedNotificationPrompt) {
            if (!preferenceStore.prefs.getBoolean("has_dismissed_notification_prompt", false) &&
                !order.isDelivery()
            ) {
                notificationPromptEvent.post(order)
            }
            uiStateHolder.value = uiStateHolder.value.copy(hasCheckedNotificationPrompt = true)
        }
        // Orders without a delivery id skip this; for deliveries, the vendor info is fetched here
        // and again inside loadDeliveryProgress.
        loadVendorDeliveryInfo(order.delivery?.deliveryId)

        // The two loads run one after the other in list order, and both run even if the timeline
        // fails.
        val results = listOf(loadOrderTimeline(order), loadRestaurant(order.restaurantId))
        // Fails with the first error, otherwise succeeds with the data of every result
        val combined: ApiResult<*> = if (results.isEmpty()) {
            ApiSuccess(emptyList<Any?>())
        } else {
            // For example, timeline success with restaurant failure yields that failure; two
            // successes yield a success holding both data values. The list always has two entries.
            results.firstOrNull { it is Failure } ?: ApiSuccess(results.map { (it as ApiSuccess<*>).data })
        }
        // Each step after this one is awaited in turn. Progress and tracking start only after
        // feedback and charity, and the automatic check-in comes first.
        if (combined is ApiSuccess) {
            loadFeedbackStatus(order)
            loadCharitableCampaign()
            // Arrival screens open the check-in flow once on their first successful load, subject
            // to checkIn's time window.
            if (!arrivalPromptShown && arrivalEnabled) {
                arrivalPromptShown = true
                checkIn()
            }
            // Passing the order's own status lets updateOrderTracking compare it with the freshly
            // loaded progress.
            loadOrderProgress(order, status)
            loadCurbsideEligibility(order)
        }
        // As with the order load, UnknownErrorState keeps the previous order; other errors clear it.
        if (combined is Failure && combined.error !is UnknownErrorState) {
            uiStateHolder.value = uiStateHolder.value.withLatestOrder(null)
        }
    }

    // Every Ask Pepper tap in onItemClick routes here and records the ASK_PEPPER_ICON_TAPPED
    // event.
    fun trackScreenView() {
        EventBus.track(this) { AchievementType.ASK_PEPPER_ICON_TAPPED }
    }

    // Returns null when there is no delivery to look up, and Unit after a lookup.
    suspend fun loadVendorDeliveryInfo(deliveryId: String?): Unit? {
        // Returns before touching the state, so an earlier vendor info stays in place.
        if (deliveryId == null) {
            return null
        }
        // A failed lookup writes null here, replacing earlier vendor info.
        val info = getVendorDelivery.execute(deliveryId).getOrNull() as VendorDeliveryInfo?
        uiStateHolder.value = uiStateHolder.value.withVendorDeliveryInfo(info)
        return Unit
    }

    // The background location request is deferred until the user accepts the disclosure; only the
    // positive button posts the event.
    fun showBackgroundLocationDisclosure() {
        val dialog = DialogState(
            message = StringResourceHolder(R.string.background_location_disclosure),
            positiveButton = StringResourceHolder(R.string.okay),
            positiveAction = { backgroundLocationEvent.post(Unit) }
        )
        dialogEvents.send(dialog)
    }

    // When notifications are already active for the order, it only marks tracking active.
    // Otherwise it refreshes cancellation eligibility and starts notifications.
    suspend fun startOrderTracking(orderId: String) {
        // The check's result is read directly as a success holding a Boolean.
        if ((orderNotificationChecker.isActive(orderId) as ApiSuccess<*>).data as Boolean) {
            uiStateHolder.value = uiStateHolder.value.withTrackingActive()
            return
        }
        // Launched rather than awaited, so notifications start without waiting for eligibility.
        viewModelScope.launch { loadCancellationEligibility() }
        startOrderNotification.execute(FetchParams(orderId))
    }

    // Sends a notification update only for a real step change from a non-final previous step.
    suspend fun updateOrderTracking(orderId: String, previous: OrderProgress?, current: OrderProgress) {
        // A delivery that was already delivered or cancelled gets no further updates.
        if (previous is Delivery2) {
            when (previous.value) {
                DeliveryStatus.DELIVERED, DeliveryStatus.CANCELLED -> return
                else -> Unit
            }
        } else {
            // A null previous status is neither type, so the first load without a reported status
            // sends no update. A pickup that was already ready for pickup is also final.
            if (previous !is PickUp) {
                return
            }
            if (previous.value == OrderStatus2.READY_FOR_PICKUP) {
                return
            }
        }
        // For example, previous PickUp(RECEIVED) with current PickUp(READY_FOR_PICKUP) passes
        // every guard and sends one update, while an equal current status returns here.
        if (current == previous) {
            return
        }
        // Eligibility is refreshed after each sent update, in its own coroutine.
        updateOrderNotification.execute(OrderStatusInput(orderId, current))
        viewModelScope.launch { loadCancellationEligibility() }
    }

    // The address is returned even if geocoding fails; only its coordinates become null.
    suspend fun geocodeDeliveryAddress(address: DeliveryAddress, delivery: Delivery): DeliveryAddress {
        // A missing line 2 is left out; any other null field appears in the query as the text "null".
        val query = "${delivery.dropOffAddressLine1} ${delivery.dropOffAddressLine2 ?: ""}, ${delivery.dropOffAddressCity}, " +
            "${delivery.dropOffAddressState} ${delivery.dropOffAddressZipCode}"
        // A failed lookup gives null, and that null is carried into both coordinates.
        val location = ResponseUtils.valueOrNull(geocoder.geocodeAddress(query)) as Address?
        return address.copy(
            latitude = location?.latitude?.toString(),
            longitude = location?.longitude?.toString()
        )
    }

    // Dispatches on the row's state type and then on the clicked view id. Ids that match no branch
    // do nothing.
    override fun onItemClick(data: Any?, id: Int) {
        when (data) {
            is DeliveryModel -> {
                if (id == R.id.btn_order_status) {
                    // A missing tracking URL is passed to openUrl as an empty string.
                    openUrl(data.vendorDeliveryInfo?.deliveryTrackingUrl ?: "")
                    return
                }
                if (id == R.id.view_ask_pepper_delivery) {
                    trackScreenView()
                    return
                }
            }

            is PickupState -> {
                if (id == R.id.view_ask_pepper_pickup) {
                    trackScreenView()
                    return
                }
            }

            is PickupReadyItem -> {
                if (id == R.id.view_ask_pepper_pickup) {
                    trackScreenView()
                    return
                }
            }

            is CancelledOrderState -> {
                if (id == R.id.tv_ask_pepper) {
                    trackScreenView()
                    return
                }
                if (id == R.id.tv_contact_support) {
                    val contact = data.deliveryOrderContactSupport
                    // A missing support contact falls back to the built-in number. An empty
                    // linkPhone skips the dial.
                    val phoneNumber = if (contact != null) contact.linkPhone else "18005550199"
                    if (phoneNumber.length > 0) {
                        intentEvents.send(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
                        return
                    }
                }
            }

            is CompleteState -> {
                if (id == R.id.btn_rate) {
                    // Rating uses the order id held in the state, not anything carried on the row.
                    navController.navigate(AppDirections.forLink(uiStateHolder.value.orderId))
                    return
                }
            }

            is ErrorItem -> {
                if (id == R.id.btn_try_again) {
                    // Retrying restarts the whole chain through loadOrder.
                    viewModelScope.launch { loadOrder(uiStateHolder.value.orderId) }
                    return
                }
            }

            is CurbsideState -> {
                if (id != R.id.btn_im_here) {
                    if (id == R.id.view_ask_pepper_curbside) {
                        trackScreenView()
                        return
                    }
                } else {
                    checkIn()
                }
            }
        }
    }

    // Reloads the order on every start of the lifecycle owner. This adds to the load launched in
    // init, so the first start causes a second load.
    override fun onStart(owner: LifecycleOwner) {
        val orderId = uiStateHolder.value.orderId
        viewModelScope.launch {
            loadOrder(orderId)
        }
    }
}
