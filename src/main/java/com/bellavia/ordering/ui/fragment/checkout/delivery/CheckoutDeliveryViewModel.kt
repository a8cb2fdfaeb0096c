/*
 * Runs the delivery tab of checkout. It keeps a delivery-only state holder beside the inherited
 * checkout view state, and it exposes distinct-until-changed mapped views of both for the screen.
 * Order loading starts in logScreenView or onLoaded results and goes through onOrderLoaded, which
 * updates the address fields, checks the zip code and, for a new order, sets fulfilment and starts
 * an estimate fetch. Submission checks contact fields for signed-out users, splits the total
 * between gift card and card, and sends a SubmitOrderRequest. The estimate coroutine is held in
 * deliveryJob, which onCreate checks and onStop cancels.
 */
package com.bellavia.ordering.ui.fragment.checkout.delivery

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.CheckoutDeliveryState
import com.bellavia.CheckoutDialogAction
import com.bellavia.CombinedState
import com.bellavia.CompositeDialogs
import com.bellavia.AppCountry as CountryCode
import com.bellavia.CountryUpdate
import com.bellavia.DeleteCardUseCase
import com.bellavia.DeleteOneTimePaymentUseCase
import com.bellavia.DeliveryActions
import com.bellavia.DeliveryAddressUpdate
import com.bellavia.DeliveryDetailsState
import com.bellavia.DeliveryEstimateObserver
import com.bellavia.DeliveryEstimateObserverCallback
import com.bellavia.DeliveryEstimatesState
import com.bellavia.DeliveryEstimatesUseCase
import com.bellavia.DeliveryMenuListener
import com.bellavia.DeliveryOrderLoaded
import com.bellavia.DeliveryStatus
import com.bellavia.DeliveryTipState
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.EventChannel
import com.bellavia.GetSputUseCase
import com.bellavia.GetSwitchDeliveryAddressUseCase
import com.bellavia.LoadingStateUpdate
import com.bellavia.OrderAndFullMenuMetadataUseCase
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ResolveMenuItemNamesUseCase
import com.bellavia.RestaurantUseCase
import com.bellavia.SetFulfilmentUseCase
import com.bellavia.StateCombiners
import com.bellavia.StateHolder
import com.bellavia.UpdateDeliveryTipForOrderUseCase
import com.bellavia.UpdateProfileGuestInfoUseCase
import com.bellavia.formatAmount
import com.bellavia.getDataOrDefault
import com.bellavia.isDeliveryOrder
import com.bellavia.isSameOrder
import com.bellavia.orFalse
import com.bellavia.parseAmount
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.checkout.common.BaseCheckoutTabViewModel
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are only passed on to BaseCheckoutTabViewModel; the private
 * ones serve the delivery-specific actions below.
 */
class CheckoutDeliveryViewModel(
    deleteCardUseCase: DeleteCardUseCase,
    updateProfileGuestInfoUseCase: UpdateProfileGuestInfoUseCase,
    preferenceManager: PreferenceManager,
    deleteOneTimePaymentUseCase: DeleteOneTimePaymentUseCase,
    defaultAppContext: AppContext,
    private val analyticsManager: AnalyticsManager,
    private val deliveryEstimatesUseCase: DeliveryEstimatesUseCase,
    private val getSwitchDeliveryAddressUseCase: GetSwitchDeliveryAddressUseCase,
    private val orderAndFullMenuMetadataUseCase: OrderAndFullMenuMetadataUseCase,
    private val setFulfilmentUseCase: SetFulfilmentUseCase,
    private val restaurantUseCase: RestaurantUseCase,
    private val updateDeliveryTipForOrderUseCase: UpdateDeliveryTipForOrderUseCase,
    private val getSputUseCase: GetSputUseCase,
    private val resolveMenuItemNamesUseCase: ResolveMenuItemNamesUseCase,
) : BaseCheckoutTabViewModel(
    defaultAppContext, deleteCardUseCase, updateProfileGuestInfoUseCase, analyticsManager,
    deleteOneTimePaymentUseCase, preferenceManager
) {

    /**
     * Holds delivery-only state apart from the inherited viewState; onCountryChanged and
     * processStateUpdate write to it, and tipAmount, deliveryFee, fulfilmentStatus and
     * estimateText read from it.
     */
    private val deliveryState = StateHolder(
        CheckoutDeliveryState(
            DeliveryEstimatesState(true, false, false, false, null),
            DeliveryTipState(),
            DeliveryDetailsState(),
            false,
            null
        )
    )
    /**
     * The latest estimate coroutine; each fetchDeliveryEstimate call replaces the reference,
     * onCreate reads it to decide whether to fetch, and onStop cancels and clears it.
     */
    private var deliveryJob: Job? = null

    // region Public State Holders
    init {
        DerivedState.distinctUntilChanged(DerivedState.map(deliveryState, DeliveryActions.CONTACT_INFO))
    }

    /**
     * distinctUntilChanged means observers are only notified when the mapped value differs from
     * the last one, not on every viewState update.
     */
    val paymentInfo = DerivedState.distinctUntilChanged(DerivedState.map(viewState, DeliveryActions.PAYMENT_INFO))
    val orderInfo = DerivedState.distinctUntilChanged(DerivedState.map(viewState, DeliveryActions.ORDER_INFO))
    /**
     * Read from deliveryState rather than viewState, so tip changes come through
     * processStateUpdate and not through the checkout view state.
     */
    val tipAmount = DerivedState.distinctUntilChanged(DerivedState.map(deliveryState, DeliveryActions.TIP_AMOUNT))

    init {
        DerivedState.distinctUntilChanged(DerivedState.map(deliveryState, DeliveryActions.TIP_OPTIONS))
    }

    val deliveryFee = DerivedState.distinctUntilChanged(DerivedState.map(deliveryState, DeliveryActions.DELIVERY_FEE))
    val fulfilmentStatus = DerivedState.distinctUntilChanged(DerivedState.map(deliveryState, DeliveryStatus.FULFILMENT_STATUS))
    val estimateText = DerivedState.distinctUntilChanged(DerivedState.map(deliveryState, DeliveryActions.ESTIMATE_TEXT))
    // endregion

    // region Internal Events
    val addressChangeEvent = EventChannel<Unit>()
    val navigationEvent = EventChannel<Unit>()
    val errorEvent = EventChannel<Unit>()
    val snackbarEvent = EventChannel<Unit>()
    val loadingEvent = EventChannel<Unit>()
    // endregion

    // region Derived State
    // Combines the checkout view state with the delivery state
    private val deliveryEstimateState = DerivedState.distinctUntilChanged(
        DerivedState.map(
            CombinedState(viewState, deliveryState, StateCombiners.PAIR),
            DeliveryEstimateObserver(this, 2)
        )
    )
    // endregion

    // region Event Processing
    private val estimateObserver = DeliveryEstimateObserverCallback(this, 0)

    private val menuListener = DeliveryMenuListener(this)
    // endregion

    init {
        // The shared view state has its loading flag cleared as soon as this view model is built.
        viewState.update(LoadingStateUpdate(false, 24))
    }

    override fun onCountryChanged(appCountry: CountryCode) {
        // The country goes into the delivery state, not the inherited viewState.
        deliveryState.update(CountryUpdate(appCountry, 0))
    }

    // region Action Handlers
    override fun setSubmitEnabled(placeholderCall: Boolean) {
        // submitEnabled receives true before any check, so it is sent whether or not the order is
        // then submitted.
        submitEnabled.send(true)
        // This is computed before validation, so validationEvent below fires only when payment is
        // present but contact fields fail.
        val shouldSubmit = !viewState.current().payment.isPaymentMissing

        // Contact info is only validated when it is not already known
        val isSignedIn = viewState.current().isSignedIn
        if (!isSignedIn) {
            // All three validators run: email and phone are both checked before the zip check in
            // the if, so the phone check is not skipped when the email check fails.
            val isEmailValid = validateEmail(false)
            val isContactValid = validatePhoneNumber(false) && isEmailValid
            if (!validateZipCode(false) || !isContactValid) {
                if (shouldSubmit) validationEvent.send(Unit)
                showSnackBar(R.string.looks_like_you_are_missing_something)
                viewState.update(DeliveryStatus.VALIDATION_FAILED)
                return
            }
        }

        if (shouldSubmit) {
            val total = viewState.current().order?.total.parseAmount()
            val giftCardAmount = viewState.current().payment.giftCardAmount.parseAmount()
            // The card pays whatever the gift card does not cover
            val cardAmount = total - giftCardAmount
            // For a total of 30.00 with 12.50 on a gift card, the card amount is 17.50; both
            // amounts pass through formatAmount and back to Double. The card!! throws if no card
            // is set, and a missing selected estimate sends a null id and an empty external id.
            viewState.update(DeliveryStatus.SUBMITTING)
            navigateEvent.send(
                SubmitOrderRequest(
                    viewState.current().payment.card!!,
                    deliveryState.current().estimates.selectedEstimate?.id,
                    formatAmount(cardAmount).toDouble(),
                    viewState.current().payment.giftCard,
                    formatAmount(giftCardAmount).toDouble(),
                    deliveryState.current().estimates.selectedEstimate?.externalId ?: "",
                    null,
                    viewState.current().deliveryInfo.suite,
                    viewState.current().deliveryInfo.phoneNumber,
                    viewState.current().deliveryInfo.instructions,
                    placeholderCall,
                    null,
                    null,
                )
            )
            // Returning here means the snackbar below appears only when payment is missing.
            return
        }
        // Reached by signed-in users, or valid signed-out ones, whose payment is missing.
        showSnackBar(R.string.looks_like_you_are_missing_something)
        viewState.update(DeliveryStatus.VALIDATION_FAILED)
    }
    // endregion

    // region Delivery Estimates
    fun fetchDeliveryEstimate(forceCreate: Boolean) {
        // The use case runs in viewModelScope; storing the job lets onCreate skip a second fetch
        // and lets onStop cancel it.
        deliveryJob = viewModelScope.launch {
            deliveryEstimatesUseCase(forceCreate)
        }
    }
    // endregion

    // region Order Loading
    override fun logScreenView() {
        super.logScreenView()
        // orFalse treats a null guest answer as not a guest.
        val isGuest = viewState.current().account.isGuest().orFalse()
        val state = viewState.current()
        // The order is fetched only when it has no delivery yet, the user is not a guest and this
        // is the delivery tab; in every other case the order is marked ready at once.
        if (viewState.current().order?.delivery == null && !isGuest && state.isDeliveryTab) {
            viewModelScope.launch { onOrderLoaded(orderAndFullMenuMetadataUseCase()) }
        } else {
            viewState.update(DeliveryActions.ORDER_READY)
        }
    }

    fun onOrderLoaded(order: Order?) {
        // This is captured before the update so isSameOrder below can compare the previous order
        // with the new one.
        val oldState = viewState.current()
        viewState.update(DeliveryOrderLoaded(order, 4))
        // A null order or one without delivery only updates the view state and triggers nothing
        // else.
        if (order?.delivery != null) {
            val newState = viewState.current()
            val delivery = newState.order?.delivery
            val deliveryInfo = newState.deliveryInfo
            // Suite and instructions already typed are reapplied to the loaded delivery, and blank
            // text is passed as null.
            viewState.update(DeliveryAddressUpdate(deliveryInfo.suite.ifBlank { null }, delivery, 0))
            viewState.update(DeliveryAddressUpdate(deliveryInfo.instructions.ifBlank { null }, delivery, 1))
            validateZipCode(true)
            viewModelScope.launch { getSputUseCase() }
            // Only a different order fires the tab change, sets fulfilment and fetches a fresh
            // estimate; the same order just reports ORDER_UNCHANGED.
            if (!isSameOrder(oldState.order, order)) {
                tabChangedEvent.send(Unit)
                viewModelScope.launch { setFulfilmentUseCase(order) }
                fetchDeliveryEstimate(false)
            } else {
                viewState.update(DeliveryStatus.ORDER_UNCHANGED)
            }
        }
    }
    // endregion

    // region State Update Handlers
    suspend fun updateOrderSummary(
        restaurant: Restaurant,
        address: DeliveryAddress,
        items: List<*>,
    ) {
        // Falls back to the given items when their names cannot be resolved
        dialogEvents.send(
            CompositeDialogs.orderDetail(
                address,
                restaurant,
                resolveMenuItemNamesUseCase(items).getDataOrDefault(items),
                CheckoutDialogAction(this, 2)
            )
        )
    }

    suspend fun updateTip(tipValue: Double, saveInfo: Boolean) {
        // Wrapping the tip update marks the delivery state as updating for as long as the use case
        // runs.
        processStateUpdate { updateDeliveryTipForOrderUseCase(tipValue, saveInfo) }
    }

    /**
     * There is no try or finally here, so if update throws, UPDATE_FINISHED is never written and
     * the state stays in UPDATE_STARTED.
     */
    suspend fun processStateUpdate(update: suspend () -> Unit) {
        deliveryState.update(DeliveryStatus.UPDATE_STARTED)
        update()
        deliveryState.update(DeliveryStatus.UPDATE_FINISHED)
    }
    // endregion

    // region Lifecycle
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val order = viewState.current().order
        // orFalse treats a null order as not a delivery order, so nothing is fetched before an
        // order exists.
        val shouldFetch = (order?.isDeliveryOrder()).orFalse()
        // The check passes when there is no job or the last one has finished or been cancelled, so
        // a running fetch is never duplicated.
        if (shouldFetch && (deliveryJob == null || deliveryJob?.isActive != true)) {
            viewState.update(DeliveryStatus.SHOW_LOADING)
            fetchDeliveryEstimate(false)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Both cancelling and clearing let the next onCreate start a fresh fetch for a delivery
        // order.
        deliveryJob?.cancel()
        deliveryJob = null
    }
    // endregion
}
