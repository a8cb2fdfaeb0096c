package com.bellavia

import com.bellavia.LoadStatus
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.GetRestaurantUseCase
import com.bellavia.EventChannel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Job
import com.bellavia.CheckoutDeliveryState
import com.bellavia.DeliveryRestaurantState
import com.bellavia.OrderDao
import com.bellavia.GetUnavailableItemsUseCase
import com.bellavia.CancellationError
import com.bellavia.data.model.Fulfilment

class CheckoutViewModel(
    environment: CheckoutEnvironment,
    guestInfoPrefillUseCase: GuestInfoPrefillUseCase,
    preferenceStore: PreferencesStore,
    loyaltyRepository: LoyaltyRepository,
    appContext: AppContext,
    val orderRepository: AnalyticsTracker4,
    val restaurantRepository: NetworkClient,
    val addressRepository: AddressRepository,
    val walletRepository: OrderDao,
    val promoRepository: SubmitOrderUseCase2,
    val alertRepository: GetRestaurantUseCase,
    val donationOrderUseCase: DonationOrderUseCase,
    val navigationViewModel: NavigationViewModel,
    val expirationCalculator: GetUnavailableItemsUseCase,
    val analytics: AnalyticsTracker2
) : BaseCheckoutViewModel(appContext, environment, guestInfoPrefillUseCase, orderRepository, loyaltyRepository, preferenceStore) {
    var submitJob: Job? = null

    val formState = ObservableState(CheckoutDeliveryState(DeliveryTimesState(true, false, false, false, null), TipState(), DeliveryRestaurantState(), false))
    val priceSummary: LiveData<Any?>
    val tipSummary: LiveData<Any?>
    val paymentSummary: LiveData<Any?>
    val submitEnabled: LiveData<Any?>
    val headerTitle: LiveData<Any?>
    val errorState: LiveData<Any?>
    val deliveryEvents = EventChannel<Any?>(1)
    val addressEvents = EventChannel<Any?>(1)
    val restaurantEvents = EventChannel<Any?>(1)
    val estimateEvents = EventChannel<Any?>(1)
    val tipEvents = EventChannel<Any?>(1)
    val deliveryEstimate: LiveData<Any?>
    /** Retrying fetches the delivery estimate again. */
    val byteFetcher: () -> Unit = { startSubmitJob(false) }
    val dismissHandler = DismissHandler(this)

    init {
        // Each source is passed through distinct, so observers only see values that differ from
        // the last one.
        // The projections, slot for slot as the delivery twin (CheckoutDeliveryViewModel) lists
        // them: the delivery restaurant, the price, the order's tip, the tip state, whether there
        // are tip options, whether submitting is possible, the delivery times and the quickest time.
        formState.map { it.deliveryRestaurantState.restaurant as Any? }.distinctUntilChanged()
        priceSummary = uiState.map { it.summary as Any? }.distinctUntilChanged()
        tipSummary = uiState.map { NumberFormatUtils.formatNumber(it.order?.orderTipAmount, it.appContext.currentRestaurantCountry) as Any? }.distinctUntilChanged()
        paymentSummary = formState.map { it.deliveryTipsState as Any? }.distinctUntilChanged()
        formState.map { it.deliveryTipsState.quickTips.isNotEmpty() }.distinctUntilChanged()
        submitEnabled = formState.map { !it.orderTotalUpdateProgress as Any? }.distinctUntilChanged()
        headerTitle = formState.map { it.deliveryTimesState as Any? }.distinctUntilChanged()
        errorState = formState.map { it.deliveryRestaurantState.quickestTime as Any? }.distinctUntilChanged()
        // The pair of both states is the combined source.
        val combined = MediatorLiveData<Any?>()
        // combined recomputes when either uiState or formState changes, so deliveryEstimate
        // follows both.
        combined.addSource(uiState) { combined.value = Pair(it, formState.getValue()) }
        combined.addSource(formState) { combined.value = Pair(uiState.getValue(), it) }
        // A delivery order shows the estimate of its delivery times; any other order none.
        deliveryEstimate = combined.map { pair ->
            val (state, form) = pair as Pair<*, *>
            if ((state as CheckoutState).order?.delivery != null) (form as CheckoutDeliveryState).deliveryTimesState.deliveryEstimate as Any? else null
        }.distinctUntilChanged()
        uiState.update { it.withPickupOrder(false) }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun submitTip(amount: Double, isOrderBuilt: Boolean) = runWithLoading(TipValidationLambda(this, amount, isOrderBuilt, null, 0) as suspend () -> Unit)

    /**
     * The job is kept so onStop can cancel it and onPause can tell whether one is still active.
     */
    fun startSubmitJob(allowQuickRetry: Boolean) {
        submitJob = this.viewModelScope.launch { refreshDeliveryEstimate(allowQuickRetry) }
    }

    /**
     * If function throws, the reset below never runs and isLoading stays true.
     */
    suspend fun runWithLoading(function: suspend () -> Unit) {
        formState.setValue(formState.getValue().copy(orderTotalUpdateProgress = true))
        function()
        formState.setValue(formState.getValue().copy(orderTotalUpdateProgress = false))
    }

    /**
     * Some of the bag's items can't be delivered from [restaurant]: the dialog lists them by name
     * (the raw entries when the names can't be resolved), and continuing sets the delivery
     * fulfilment again.
     */
    suspend fun handleBagItemsUnavailable(
        restaurant: Restaurant,
        address: DeliveryAddress,
        list: List<String>
    ) {
        // The names are resolved from the same list they fall back to, so both come from one
        // input.
        val target = dialogEvents
        val estimates = expirationCalculator.execute(list)
        target.post(
            UnavailableItemsDialog.create(
                address,
                restaurant,
                ResponseUtils.getOrDefault(estimates, list),
                { _ -> viewModelScope.launch { applyDeliveryFulfilment(restaurant, address) } }
            )
        )
    }

    /** Sets the order's fulfilment to delivery from [restaurant] to [address], with the progress shown. */
    suspend fun applyDeliveryFulfilment(restaurant: Restaurant, address: DeliveryAddress) {
        uiState.setValue(uiState.getValue().withProgress(true))
        val result = promoRepository.execute(Fulfilment(restaurant, address))
        if (result is Failure && result.error !is CancellationError) {
            showGenericError(false)
        }
        uiState.setValue(uiState.getValue().withProgress(false))
    }

    /**
     * Fetches the delivery estimate of the current delivery order into the delivery times (with
     * their refreshing state unless [showConfirmation], which shows the estimate in a snack bar
     * instead), and logs it for an order with eligible items. The checkout's progress ends with it.
     */
    suspend fun refreshDeliveryEstimate(showConfirmation: Boolean) {
        // Returns without touching any state when there is no order or no delivery, so the loading
        // flag is left as it was.
        val order = uiState.getValue().order ?: return
        val delivery = order.delivery ?: return
        if (!showConfirmation) {
            updateTimes { it.copy(refreshing = true) }
        }
        val result = restaurantRepository.execute(
            OrderDeliveryData(
                delivery.dropOffAddressCity,
                delivery.dropOffAddressCountryCode,
                delivery.dropOffAddressLine1.orEmpty(),
                delivery.dropOffAddressLine2,
                delivery.dropOffAddressState,
                delivery.dropOffAddressZipCode,
                delivery.dropOffContactPhoneNumber,
                delivery.dropOffInstructions,
                order.meals.size,
                NumberFormatUtils.unwrapOrZero(order.orderMealsSubTotalAmount),
                order.orderId
            )
        )
        if (result is ApiSuccess<*>) {
            val deliveryEstimate = result.data as DeliveryEstimate
            updateTimes { it.copy(deliveryEstimate = deliveryEstimate) }
            updateTimes { it.copy(deliveryUnavailable = false) }
            updateTimes { it.copy(addressUnavailable = false) }
            if (showConfirmation) {
                showStandardSnackBar(
                    R.string.delivery_estimates_confirmation,
                    listOf("${deliveryEstimate.minDeliveryTime}-${deliveryEstimate.maxDeliveryTime}")
                )
            }
            // The estimate is logged only for an order with eligible items whose menu also loads;
            // a failure there is silently dropped.
            val current = uiState.getValue().order
            if (current != null && current.hasEligibleItems()) {
                val info = walletRepository.execute(current)
                if (info is ApiSuccess<*>) {
                    orderRepository.track(
                        DeliveryEstimateEvent(
                            info.data as OrderAndMenuInfo, deliveryEstimate.pickupTime, null,
                            deliveryEstimate.minDeliveryTime, deliveryEstimate.maxDeliveryTime,
                            uiState.getValue().isAutoSelected
                        )
                    )
                }
            }
        }
        // Silent failures skip the error state.
        if (result is Failure && result.error !is CancellationError) {
            updateTimes { it.copy(deliveryEstimate = null) }
            updateTimes { it.copy(deliveryUnavailable = true) }
            updateTimes { it.copy(addressUnavailable = true) }
        }
        // These resets run after every outcome, silent failures included, and the checkout's
        // progress is cleared last.
        updateTimes { it.copy(refreshing = false) }
        updateTimes { it.copy(refreshingEstimates = false) }
        uiState.setValue(uiState.getValue().withProgress(false))
    }

    private fun updateTimes(change: (DeliveryTimesState) -> DeliveryTimesState) {
        formState.setValue(formState.getValue().let { it.copy(deliveryTimesState = change(it.deliveryTimesState)) })
    }

    override fun setEnabled(enabled: Boolean) {
        submitTrigger.post(true)
        val hasPaymentError = uiState.getValue().paymentCardsState.isPrimaryCardRequired
        // A payment error alone blocks submission; the guest's form validation runs only when not
        // signed in (as the pickup twin's).
        var canSubmit = !hasPaymentError
        if (!uiState.getValue().authStatus) {
            // All three validators always run, so each field can show its own state.
            val emailValid = validateEmail(false)
            val nameValid = if (!validateName(false)) false else emailValid
            if (!validatePostalCode(false) || !nameValid) {
                // The validation-failed event is skipped when a payment error already explains the
                // block.
                if (!hasPaymentError) {
                    clearTrigger.post(Unit)
                }
                canSubmit = false
            }
        }
        if (!canSubmit) {
            showStandardSnackBar(R.string.looks_like_you_are_missing_something)
            uiState.setValue(uiState.getValue().withStatus(LoadStatus.ERROR))
            return
        }

        val order: Order? = uiState.getValue().order
        val formattedTotal = NumberFormatUtils.unwrapOrZero(order?.orderTotalAmount)
        val giftCardAmount = uiState.getValue().paymentCardsState.remainingBalance
        // The gift card amount is subtracted from the order total, for example 25.00 - 10.00 =
        // 15.00; a missing total counts as 0.
        val amountToPay = formattedTotal - giftCardAmount

        uiState.setValue(uiState.getValue().withStatus(LoadStatus.READY))

        val estimate: DeliveryEstimate? = formState.getValue().deliveryTimesState.deliveryEstimate
        val estimateId = estimate?.estimateId
        // This throws if no gift card is set, after status has already become READY.
        val giftCardPayment: Card = uiState.getValue().paymentCardsState.selectedCard!!
        val formattedOrderTotal = NumberFormatUtils.formatTwoDecimals(amountToPay).toDouble()
        val creditCardPayment: Card? = uiState.getValue().paymentCardsState.secondaryPaymentCard
        val formattedGiftCardNumber = NumberFormatUtils.formatTwoDecimals(giftCardAmount).toDouble()
        val pickupEstimate: DeliveryEstimate? = formState.getValue().deliveryTimesState.deliveryEstimate
        // Without an estimate the pickup time is sent as an empty string.
        val deliveryTime = pickupEstimate?.pickupTime ?: ""
        val restaurant = uiState.getValue().guestState.guestName
        val guest = uiState.getValue().guestState.guestEmail
        val address = uiState.getValue().guestState.guestPhone

        val submitOrderRequest = SubmitOrderRequest(
            primaryPaymentCard = giftCardPayment,
            deliveryEstimateId = estimateId,
            primaryPaymentAmount = formattedOrderTotal,
            secondaryPaymentCard = creditCardPayment,
            secondaryPaymentAmount = formattedGiftCardNumber,
            pickupTime = deliveryTime,
            guestPhone = address,
            guestName = restaurant,
            guestEmail = guest,
            isFreeOrder = enabled
        )
        refreshTrigger.post(submitOrderRequest)
    }

    override fun emitDefaultEvent() {
        super.emitDefaultEvent()
        // As the delivery twin's logScreenView reads them: a guest profile, the tab shown (this
        // is called for every page but the first), and whether the order already has a delivery.
        val settingsEnabled = uiState.getValue().profile?.isGuest == true
        val licenseActive = uiState.getValue().currentPage != 0
        val orderDiscounted =
            uiState.getValue().order?.delivery
        // Address selection is launched only when the order has no delivery yet, the customer is
        // no guest and the tab is shown; otherwise loading just ends.
        if (orderDiscounted != null || settingsEnabled || !licenseActive) {
            uiState.setValue(uiState.getValue().withProgress(false))
        } else {
            this.viewModelScope.launch { SelectDeliveryAddressLambda(this@CheckoutViewModel)() }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancelling and clearing here lets onPause start a fresh job later.
        submitJob?.cancel(null)
        submitJob = null
    }

    override fun onPause(owner: LifecycleOwner) {
        val cleanup = screenStartedUpdate
        uiState.update(cleanup)
        val order = uiState.getValue().order
        // An order that is null or not flagged as needing an estimate starts nothing.
        if (BooleanUtils.isTrue(if (order != null) order.delivery != null else null)) {
            val job = submitJob
            // A new job starts only when none exists or the previous one has finished, so at most
            // one runs.
            if (job == null || !job.isActive) {
                // The checkout shows its progress until the estimate is in.
                uiState.update { it.withProgress(true) }
                startSubmitJob(false)
            }
        }
    }

    override fun onAppCountryChanged(appCountry: AppCountry) {
        val current = formState.getValue()
        val tips = current.deliveryTipsState
        // Tip pills are rebuilt with the new country while the selected tip, quick tips and
        // percentages are kept.
        formState.setValue(
            current.copy(
                deliveryTipsState = tips.copy(
                    supportedAppCountry = appCountry,
                    tipPills = tips.buildTipPills(tips.selectedTip, tips.quickTips, appCountry, tips.percentages, false),
                    customTipPill = tips.customTipPill.copy(appCountry = appCountry)
                )
            )
        )
    }
}
