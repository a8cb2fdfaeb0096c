package com.bellavia

import com.bellavia.LoadStatus as ErrorType2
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
import com.bellavia.GetRestaurantUseCase as OrderRepository2
import com.bellavia.EventChannel as SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Job as ExceptionHandlingCoroutine
import com.bellavia.CheckoutDeliveryState as PercentageUiState
import com.bellavia.DeliveryRestaurantState as CustomTip

class CheckoutViewModel(
    environment: CheckoutEnvironment,
    guestInfoPrefillUseCase: GuestInfoPrefillUseCase,
    preferenceStore: PreferencesStore,
    loyaltyRepository: LoyaltyRepository,
    appContext: AppContext,
    val orderRepository: AnalyticsTracker4,
    val restaurantRepository: NetworkClient,
    val addressRepository: AddressRepository,
    val walletRepository: OrderSummaryUseCase,
    val promoRepository: SubmitOrderUseCase2,
    val alertRepository: OrderRepository2,
    val donationOrderUseCase: DonationOrderUseCase,
    val navigationViewModel: NavigationViewModel,
    val expirationCalculator: ExpirationCalculator,
    val analytics: AnalyticsTracker2
) : BaseCheckoutViewModel(appContext, environment, guestInfoPrefillUseCase, orderRepository, loyaltyRepository, preferenceStore) {
    var submitJob: ExceptionHandlingCoroutine? = null

    val formState = ObservableState(PercentageUiState(DeliveryTimesState(true, false, false, false, null), TipState(), CustomTip(), false))
    val priceSummary: LiveData<Any?>
    val tipSummary: LiveData<Any?>
    val paymentSummary: LiveData<Any?>
    val submitEnabled: LiveData<Any?>
    val headerTitle: LiveData<Any?>
    val errorState: LiveData<Any?>
    val deliveryEvents = SingleLiveEvent<Any?>(1)
    val addressEvents = SingleLiveEvent<Any?>(1)
    val restaurantEvents = SingleLiveEvent<Any?>(1)
    val estimateEvents = SingleLiveEvent<Any?>(1)
    val tipEvents = SingleLiveEvent<Any?>(1)
    val deliveryEstimate: LiveData<Any?>
    val byteFetcher = ByteBufferFetcher(this, 19)
    val dismissHandler = DismissHandler(this)

    init {
        // Each source is passed through distinct, so observers only see values that differ from
        // the last one.
        formState.map(ProcessorFactory(11)).distinctUntilChanged()
        priceSummary = uiState.map(ProcessorFactory(12)).distinctUntilChanged()
        tipSummary = uiState.map(ProcessorFactory(13)).distinctUntilChanged()
        paymentSummary = formState.map(ProcessorFactory(14)).distinctUntilChanged()
        formState.map(ProcessorFactory(15)).distinctUntilChanged()
        submitEnabled = formState.map(ProcessorFactory(16)).distinctUntilChanged()
        headerTitle = formState.map(ProcessorFactory(17)).distinctUntilChanged()
        errorState = formState.map(ProcessorFactory(18)).distinctUntilChanged()
        CombineFunction(20)
        val combined = MediatorLiveData<Any?>()
        // combined recomputes when either uiState or formState changes, so deliveryEstimate
        // follows both.
        combined.addSource(uiState, ObserverAdapter(3, CombineSourceObserver(combined, 0)))
        combined.addSource(formState, ObserverAdapter(3, CombineSourceObserver(combined, 1)))
        deliveryEstimate = combined.map(OrderSummaryStep(this, 0)).distinctUntilChanged()
        uiState.update { it.withPickupOrder(false) }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun submitTip(d: Double, z: Boolean) = runWithLoading(TipValidationLambda(this, d, z, null, 0) as suspend () -> Unit)

    /**
     * The job is kept so onStop can cancel it and onPause can tell whether one is still active.
     */
    fun startSubmitJob(allowQuickRetry: Boolean) {
        submitJob = this.viewModelScope.launch(block = OrderDeliveryEstimateCoroutine(this, allowQuickRetry, null))
    }

    /**
     * If function throws, the reset below never runs and isLoading stays true.
     */
    suspend fun runWithLoading(function: suspend () -> Unit) {
        formState.setValue(formState.getValue().copy(orderTotalUpdateProgress = true))
        function()
        formState.setValue(formState.getValue().copy(orderTotalUpdateProgress = false))
    }

    suspend fun publishDeliveryEstimate(
        restaurant: Restaurant,
        address: DeliveryAddress,
        list: ArrayList<Any?>
    ) {
        // The estimates are computed from the same list passed to matchEstimates, so both come
        // from one input.
        val target = deliveryDetails
        val estimates = expirationCalculator.calculate(list)
        target.post(
            SerializationUtils.createSelection(
                address,
                restaurant,
                CoroutineUtils.matchEstimates(estimates, list),
                PayloadAction(this, 6)
            )
        )
    }

    override fun setEnabled(enabled: Boolean) {
        submitTrigger.post(true)
        val hasPaymentError = uiState.getValue().paymentCardsState.isPrimaryCardRequired
        // A payment error alone blocks submission; form validation runs only while checkout is not
        // ready.
        var canSubmit = !hasPaymentError
        if (!uiState.getValue().isCheckoutReady) {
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
            uiState.setValue(uiState.getValue().withStatus(ErrorType2.ERROR))
            return
        }

        val order: Order? = uiState.getValue().order
        val formattedTotal = NumberFormatUtils.unwrapOrZero(order?.orderTotalAmount)
        val giftCardAmount = uiState.getValue().paymentCardsState.remainingBalance
        // The gift card amount is subtracted from the order total, for example 25.00 - 10.00 =
        // 15.00; a missing total counts as 0.
        val amountToPay = formattedTotal - giftCardAmount

        uiState.setValue(uiState.getValue().withStatus(ErrorType2.READY))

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
        val settingsEnabled = uiState.getValue().settings.isEnabled()
        val licenseActive = uiState.getValue().licenseActive
        val orderDiscounted =
            uiState.getValue().order?.discounts
        // Address selection is launched only when the order has no discounts, settings are
        // disabled and the license is active; otherwise loading just ends.
        if (orderDiscounted != null || settingsEnabled || !licenseActive) {
            uiState.setValue(uiState.getValue().withProgress(false))
        } else {
            this.viewModelScope.launch(block = SelectDeliveryAddressLambda(this, null))
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancelling and clearing here lets onPause start a fresh job later.
        submitJob?.cancel(null)
        submitJob = null
    }

    override fun onPause(owner: LifecycleOwner) {
        val cleanup = OwnerObserver(this, 0)
        uiState.update(cleanup)
        val order = uiState.getValue().order
        // An order that is null or not flagged as needing an estimate starts nothing.
        if (BooleanUtils.isTrue(if (order != null) OrderAndUiUtils.requiresEstimate(order) else null)) {
            val job = submitJob
            // A new job starts only when none exists or the previous one has finished, so at most
            // one runs.
            if (job == null || !job.isActive) {
                uiState.update(ProcessorFactory(9))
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
