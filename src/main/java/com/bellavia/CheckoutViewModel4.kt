/*
 * Drives the pickup tab of checkout, keeping its own pickup state in uiState2 next to the base
 * class's uiState. loadCart launches loadPickupData, which fills the order, then the restaurant,
 * then that restaurant's pickup times. publishOrderNumber resets the pickup section, picks a
 * fulfilment mode from the restaurant and runs switchToPickup for an order that still carries
 * delivery. setEnabled checks the pickup time and guest fields, then builds a SubmitOrderRequest
 * and pushes it into refreshTrigger. Tip work passes through withLoading, which raises
 * tipRefreshing around it.
 */
package com.bellavia

import com.bellavia.domain.enums.CardType
import com.bellavia.data.model.Fulfilment
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.bellavia.BaseViewModel
import com.bellavia.CheckoutEnvironment
import com.bellavia.CheckoutPickUpState
import com.bellavia.EventChannel
import com.bellavia.GetSputUseCase
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CheckoutViewModel4(
    appContext: AppContext,
    settings: CheckoutEnvironment,
    guestInfoPrefill: GuestInfoPrefillUseCase,
    preferences: PreferencesStore,
    repository2: AnalyticsTracker4,
    restaurantRepository: OrderSummaryUseCase,
    cardRepository: OrderSyncProcessor,
    couponRepository: GetSputUseCase,
    accountRepository: SubmitOrderUseCase2,
    analytics: SuspendWorker,
    loyaltyRepository: LoyaltyRepository,
    orderTracker: AnalyticsTracker2,
) : BaseCheckoutViewModel(appContext, settings, guestInfoPrefill, repository2, loyaltyRepository, preferences) {
    /**
     * Dependencies are kept as public properties. repository2 is also handed to the base class,
     * and couponRepository supplies the pickup times in loadPickupData.
     */
    val repository2 = repository2
    val restaurantRepository = restaurantRepository
    val cardRepository = cardRepository
    val couponRepository = couponRepository
    val accountRepository = accountRepository
    val analytics = analytics
    val orderTracker = orderTracker

    companion object {
        /**
         * Static entry that takes the view model as self and hands amount and isOrderBuilt on to
         * TipValidationLambda.
         */
        @JvmStatic
        suspend fun submitWithAmount(self: CheckoutViewModel4, amount: Double, isOrderBuilt: Boolean) {
            // The tip validation runs inside withLoading, so the tipRefreshing flag is raised for
            // its whole duration.
            self.withLoading(TipValidationLambda(self, amount, isOrderBuilt, null, 1))
        }
    }

    /**
     * Starts with no restaurant but with restaurantRefreshing true, so the restaurant section
     * shows loading until loadPickupData has fetched one. It also starts with shelf selection and
     * tipRefreshing false.
     */
    val uiState2 = ObservableState(
        CheckoutPickUpState(
            forcePayAtStore = false,
            pickupLocation = FulfilmentMode.SHELF_SELECTION,
            restaurantState = RestaurantState(
                restaurant = null,
                restaurantRefreshing = true
            ),
            pickupTimesState = SelectionCallback(),
            crewTipState = TipState(),
            tipRefreshing = false
        )
    )

    /**
     * Each flow exposes one projection of uiState2.
     */
    val pickupLocation = uiState2.map { it.pickupLocation }.distinctUntilChanged()
    val restaurantState = uiState2.map { it.restaurantState }.distinctUntilChanged()
    val pickupTimesState = uiState2.map { it.pickupTimesState }.distinctUntilChanged()
    val detailRes = uiState2.map { it.pickupIconRes }.distinctUntilChanged()
    val message = uiState2.map { it.pickupInfo }.distinctUntilChanged()
    /**
     * True once at least one quick tip is offered.
     */
    val tipFlow = uiState2.map { it.crewTipState.quickTips.isNotEmpty() }.distinctUntilChanged()
    /**
     * Inverted: emits true while no tip validation runs and false while tipRefreshing is raised.
     */
    val isSubmittingFlow = uiState2.map { !it.tipRefreshing }.distinctUntilChanged()
    val crewTipState = uiState2.map { it.crewTipState }.distinctUntilChanged()
    val footerHidden = uiState2.map { it.forcePayAtStore }.distinctUntilChanged()

    val showLoadingEvent = EventChannel<Any?>(1)
    val showErrorEvent = EventChannel<Any?>(1)
    val navigateEvent = EventChannel<Any?>(1)
    val submitEvent = EventChannel<Any?>(1)
    val snackEvent = EventChannel<Any?>(1)
    val dismissEvent = EventChannel<Any?>(1)
    val retryEvent = EventChannel<Any?>(1)

    val orderListener = PickupTimesCallback(this)
    var pendingRefresh = false
    /** Retrying reloads the tab's order and restaurant. */
    val retryAction: () -> Unit = { loadCart() }
    val dismissHandler = DismissHandler(this)

    init {
        // The base state is marked as a pickup order as soon as the view model exists.
        uiState.update { it.withPickupOrder(true) }
    }

    override fun publishOrderNumber() {
        super.publishOrderNumber()
        // The pickup section is reset from the restaurant already in state. The first fulfilment
        // it supports is chosen in the order Chipotlane, walk-up window, curbside, shelf, so a
        // restaurant with walk-up and curbside gets WALKUP_WINDOW_SELECTION. The selected time is
        // dropped with a fresh SelectionCallback.
        uiState2.value = uiState2.value.let { state ->
            val restaurant = state.restaurantState.restaurant
            state.copy(
                forcePayAtStore = false,
                pickupLocation = when {
                    hasChipotlane(restaurant) -> FulfilmentMode.CHIPOTLANE_SELECTION
                    hasWalkup(restaurant) -> FulfilmentMode.WALKUP_WINDOW_SELECTION
                    hasCurbside(restaurant) -> FulfilmentMode.CURBSIDE_SELECTION
                    else -> FulfilmentMode.SHELF_SELECTION
                },
                pickupTimesState = SelectionCallback()
            )
        }
        loadCart()
        // An order still carrying delivery is converted to pickup, and switchToPickup shows the
        // snack itself on success; otherwise the snack shows right away.
        if (uiState.value.order?.delivery != null) {
            viewModelScope.launch { switchToPickup() }
        } else {
            showPickupSnack()
        }
    }

    override fun setEnabled(fromSubmit: Boolean) {
        submitTrigger.setValue(true)
        val selectedTime = uiState2.value.pickupTimesState.selectedTime
        var canSubmit: Boolean
        // A missing pickup time sets hasError on pickupTimesState and fires submitEvent before any
        // guest check.
        if (selectedTime == null) {
            uiState2.update { it.copy(pickupTimesState = it.pickupTimesState.copy(hasError = true)) }
            submitEvent.setValue(Unit)
            canSubmit = false
        } else {
            canSubmit = true
        }
        // An auto-selected state blocks the request unless fromSubmit is set.
        if (uiState.value.isAutoSelected && !fromSubmit) {
            canSubmit = false
        }
        // All three guest validators run so that each field shows its own error.
        var isValid = false
        if (!uiState.value.authStatus) {
            val emailValid = validateEmail(false)
            val guestValid = validateName(false) && emailValid
            if (!validatePostalCode(false) || !guestValid) {
                // clearTrigger fires only when canSubmit is still true and a guest field failed.
                if (canSubmit) clearTrigger.setValue(Unit)
            } else {
                isValid = canSubmit
            }
        } else {
            isValid = canSubmit
        }
        // Any failure shows the missing-something snack and sets ERROR, and no request is built.
        if (!isValid) {
            showStandardSnackBar(com.bellavia.ordering.R.string.looks_like_you_are_missing_something)
            uiState.value = uiState.value.withStatus(LoadStatus.ERROR)
            return
        }
        uiState.value = uiState.value.withStatus(LoadStatus.READY)
        // Without a selected card, a FAILURE-typed placeholder is used, which leads to
        // pay-in-store mode unless fromSubmit is set.
        val card = uiState.value.paymentCardsState.selectedCard ?: Card(type = CardType.FAILURE)
        val order = uiState.value.order
        // The primary card pays what the remaining balance does not cover, with a missing total
        // counted as zero: a 25.40 total with 10.00 remaining gives 15.40. Both amounts are
        // formatted to two decimals and parsed back for the request.
        val primaryCard = (order?.orderTotalAmount.orZero() - uiState.value.paymentCardsState.remainingBalance)
        val delivery = uiState.value.isBottomShelfPrefEnabled
        // fromSubmit or a real card keeps the chosen pickup location, with shelf turned into
        // bottom shelf when isBottomShelfPrefEnabled is set. A placeholder card without fromSubmit
        // sends PAY_IN_STORE_SELECTION.
        val mode = if (fromSubmit || card.type != CardType.FAILURE) {
            if (delivery && uiState2.value.pickupLocation == FulfilmentMode.SHELF_SELECTION) FulfilmentMode.BOTTOM_SHELF_SELECTION.value
            else uiState2.value.pickupLocation.value
        } else FulfilmentMode.PAY_IN_STORE_SELECTION.value
        // selectedTime is non-null here, since a null one leaves canSubmit false and returns
        // above. fromSubmit also fills isFreeOrder.
        val request = SubmitOrderRequest(
            card,
            null,
            NumberFormatUtils.formatTwoDecimals(primaryCard).toDouble(),
            uiState.value.paymentCardsState.secondaryPaymentCard,
            NumberFormatUtils.formatTwoDecimals(uiState.value.paymentCardsState.remainingBalance).toDouble(),
            uiState2.value.pickupTimesState.selectedTime?.time!!,
            mode,
            uiState.value.guestState.guestName,
            uiState.value.guestState.guestEmail,
            uiState.value.guestState.guestPhone,
            isFreeOrder = fromSubmit,
            sputTime = uiState2.value.pickupTimesState.selectedTime?.time,
            sputPosition = uiState2.value.pickupTimesState.run {
                // The last index in times whose time matches the selection, or -1 when it is not
                // listed.
                times.indexOfLast { it.time == (selectedTime?.time ?: "") }
            }
        )
        refreshTrigger.setValue(request)
    }

    fun showPickupSnack() {
        uiState2.value.restaurantState.restaurant?.let { restaurant ->
            showSnackBar(
                com.bellavia.ordering.R.string.selected_restaurant_pickup_snack_title,
                getAddressLine1(restaurant),
                com.bellavia.ordering.R.drawable.ic_pepper_white
            )
        }
    }

    fun loadCart() {
        viewModelScope.launch { loadPickupData() }
    }

    /**
     * Loads the current order into the base state, the stored fulfilment's restaurant into the
     * pickup section, and that restaurant's pickup times for the order's meals (the pickup twin's
     * getSputUseCase, the same constructor slot); each section shows its loading state meanwhile.
     */
    suspend fun loadPickupData() {
        uiState2.update { it.copy(restaurantState = it.restaurantState.copy(restaurantRefreshing = true)) }
        val order = restaurantRepository.currentOrder()
        // A null order leaves the previously loaded order in place.
        if (order != null) {
            uiState.update { it.copy(order = order) }
        }
        val restaurant = restaurantRepository.currentRestaurant()
        uiState2.update { it.copy(restaurantState = RestaurantState(restaurantRefreshing = false, restaurant = restaurant)) }
        // Without a restaurant the pickup times are neither loaded nor flagged as loading.
        if (restaurant == null) return
        uiState2.update { it.withPickupTimesLoading(true) }
        // The meal count is sent with the restaurant number, and is 0 when no order is loaded.
        val times = couponRepository.execute(SputRequest(restaurant.restaurantNumber, uiState.value.order?.meals?.size ?: 0))
        // A non-success result keeps the old times, and the loading flag is cleared either way.
        if (times is ApiSuccess<*>) {
            @Suppress("UNCHECKED_CAST")
            uiState2.update { it.withPickupTimes(times.data as List<String>) }
        }
        uiState2.update { it.withPickupTimesLoading(false) }
    }

    /**
     * A delivery order on the pickup tab becomes a pickup order at the tab's restaurant (SuspendSteps
     * case 18 calls this too).
     */
    suspend fun switchToPickup() {
        uiState.update { it.withProgress(true) }
        // Without a restaurant the step returns early, its progress taken down again.
        val restaurant = uiState2.value.restaurantState.restaurant ?: return uiState.update { it.withProgress(false) }
        val result = accountRepository.execute(Fulfilment(restaurant, null))
        if (result is ApiSuccess<*>) {
            showPickupSnack()
        }
        // Cancellation errors are dropped silently; any other failure shows the generic error.
        if (result is Failure && result.error !is CancellationError) {
            showGenericError(false)
            // Only an ORDER_REMOVE_DELIVERY_FAILURE additionally sends the snack event, and only
            // after the error is shown.
            if ((result.error as? ApiError)?.body == ErrorCode.ORDER_REMOVE_DELIVERY_FAILURE) {
                snackEvent.setValue(Unit)
            }
        }
        // Reached after success and after any failure, so progress comes down unless a call
        // throws.
        uiState.update { it.withProgress(false) }
    }

    // The tipRefreshing slot of the state is raised while the given work runs.
    suspend fun withLoading(function: suspend () -> Unit) {
        // If the function throws, tipRefreshing stays true because no finally block resets it.
        uiState2.value = uiState2.value.copy(tipRefreshing = true)
        function()
        uiState2.value = uiState2.value.copy(tipRefreshing = false)
    }

    // The tab's view is created (the pickup twin's onOwnerCreate): its order, restaurant and pickup times load.
    override fun onCreate(owner: LifecycleOwner) {
        // screenStartedUpdate is applied to the base state on every creation.
        val function = screenStartedUpdate
        uiState.update(function)
        // A set fulfilmentChanged flag skips one reload and is then cleared, so the next creation
        // reloads again.
        if (fulfilmentChanged) {
            fulfilmentChanged = false
        } else {
            loadCart()
        }
    }
}
