package com.bellavia.ordering.ui.fragment.checkout.pickup

import com.bellavia.AppContext
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.CheckoutAction
import com.bellavia.CheckoutPickUpState
import com.bellavia.CrewTipState
import com.bellavia.CrewTipUpdateTask
import com.bellavia.DeleteCardUseCase
import com.bellavia.DeleteOneTimePaymentUseCase
import com.bellavia.EventChannel
import com.bellavia.GetSputUseCase
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import com.bellavia.LoadPickupDataTask
import com.bellavia.MakeOrderEligibleUseCase
import com.bellavia.OrderAndFullMenuMetadataUseCase
import com.bellavia.OrderChangeTask
import com.bellavia.OrderNameFormatter
import com.bellavia.OrderStateUpdate
import com.bellavia.PickupAction
import com.bellavia.PickupCallback
import com.bellavia.PickupMethod
import com.bellavia.PickupObserver
import com.bellavia.PickupRestaurantData
import com.bellavia.PickupRestaurantSelection
import com.bellavia.PickupSessionListener
import com.bellavia.PickupStateMapper
import com.bellavia.PickupStateUpdate
import com.bellavia.PreferenceManager
import com.bellavia.RefetchOrderTask
import com.bellavia.SetFulfilmentUseCase
import com.bellavia.StateHolder
import com.bellavia.StateTransformations
import com.bellavia.UpdateCrewTipForOrderUseCase
import com.bellavia.UpdateProfileGuestInfoUseCase
import com.bellavia.ViewStateFlagUpdate
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.formatPrice
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.checkout.common.BaseCheckoutTabViewModel
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.bellavia.restaurantSnackTitle
import com.bellavia.toDollars
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CheckoutPickUpViewModel(
    defaultAppContext: AppContext,
    deleteCardUseCase: DeleteCardUseCase,
    updateProfileGuestInfoUseCase: UpdateProfileGuestInfoUseCase,
    preferenceManager: PreferenceManager,
    analyticsManager: AnalyticsManager,
    val orderAndFullMenuMetadataUseCase: OrderAndFullMenuMetadataUseCase,
    val updateCrewTipForOrderUseCase: UpdateCrewTipForOrderUseCase,
    val getSputUseCase: GetSputUseCase,
    val setFulfilmentUseCase: SetFulfilmentUseCase,
    val makeOrderEligibleUseCase: MakeOrderEligibleUseCase,
    deleteOneTimePaymentUseCase: DeleteOneTimePaymentUseCase
) : BaseCheckoutTabViewModel(
    defaultAppContext,
    deleteCardUseCase,
    updateProfileGuestInfoUseCase,
    analyticsManager,
    deleteOneTimePaymentUseCase,
    preferenceManager
) {

    val analyticsManager3 = analyticsManager

    var shouldRefetch = false

    val state = StateHolder(
        CheckoutPickUpState(
            false,
            PickupMethod.SHELF_SELECTION,
            PickupRestaurantSelection(null, true),
            PickupRestaurantData(),
            CrewTipState(),
            false
        )
    )

    /**
     * Each of these derived streams emits only when its mapped slice of state changes.
     */
    val pickupSelectionState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, PickupAction.toPickupSelection)
    )

    val errorState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, CheckoutAction.toError)
    )

    val loadingState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, CheckoutAction.toLoading)
    )

    val snackbarState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, CheckoutAction.toSnackbar)
    )

    val navigationState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, CheckoutAction.toNavigation)
    )

    val priceState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, CheckoutAction.toPrice)
    )

    val dialogState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, CheckoutAction.toDialog)
    )

    val crewTipState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, PickupStateMapper(this, 2))
    )

    val promoState = StateTransformations.distinctUntilChanged(
        StateTransformations.map(state, CheckoutAction.toPromo)
    )

    val submitOrderEvent = EventChannel<BaseTabNavigationData>()

    val showSnackbarEvent = EventChannel<Int>()

    val navigateEvent = EventChannel<Any>()

    val errorEvent = EventChannel<Unit>()

    val loadingEvent = EventChannel<Boolean>()

    val dialogEvent: EventChannel<CheckoutDialogType> = EventChannel()

    val refreshEvent: EventChannel<Any> = EventChannel()

    private val fulfilmentListener = PickupObserver(this, 2)

    private val cartChangeListener = PickupCallback(this, 1)

    private val sessionListener = PickupSessionListener(this)

    /**
     * Marks the view state as soon as the view model is built, before any owner is created.
     */
    init {
        viewState.update(ViewStateFlagUpdate(true, 24))
    }

    suspend fun updateCrewTip(tipAmount: Double, isCustomTip: Boolean) {
        runStateUpdate(CrewTipUpdateTask(this, tipAmount, isCustomTip, null))
    }

    /**
     * Checks the restaurant, the guest-info flag and, for guests, the zip, email and phone; it
     * then either sends an order request or shows the missing-fields snackbar.
     */
    override fun setSubmitEnabled(submitEnabled: Boolean) {
        submitAttemptEvent.send(true)
        var validOrder = true
        val restaurants = state.value.restaurantData
        if (restaurants.selectedRestaurant == null) {
            state.update(CheckoutAction.markRestaurantMissing)
            errorEvent.send(Unit)
            validOrder = false
        }

        if (viewState.value.requiresSaveGuestInfo) {
            if (!submitEnabled) {
                validOrder = false
            }
        }
        if (viewState.value.isLoggedIn == false) {
            // every validator runs so that all missing fields get marked
            val phoneValid = validatePhoneNumber(false)
            val contactValid = validateEmail(false) && phoneValid
            if (!validateZipCode(false) || !contactValid) {
                // Only the first failing check emits validationEvent; when validOrder is already
                // false an earlier check has reported, so the snackbar is the only extra signal.
                if (validOrder) {
                    validationEvent.send(Unit)
                }
                showSnackBar(R.string.looks_like_you_are_missing_something)
                viewState.update(CheckoutAction.stopSubmitting)
                // Returning here skips the else branch at the end, so the snackbar and
                // stopSubmitting are issued once, not twice.
                return
            }
        }

        if (validOrder) {

            viewState.update(PickupAction.startSubmitting)

            // With no saved card a Card of type FAILURE goes into the request, and the fulfilment
            // method switch below tests for that type.
            val creditCard = viewState.value.payment.creditCard ?: run {
                Card(type = CardType.FAILURE)
            }

            val price = viewState.value.order
            val receiptTotal = price?.total.toDollars()

            val giftCardAmount = viewState.value.payment.giftCardAmount.toDollars()
            // What is left for the card after the gift card, e.g. a total of 20.00 with 5.00 on
            // the gift card gives 15.00.
            val ccTotalAmount = receiptTotal - giftCardAmount
            val currentViewState = viewState.value
            // pickup method code sent with the order
            val fulfilmentMethod = when {
                // When saving guest info is off and no real card was found, code 4 is sent no
                // matter which pickup method is selected.
                submitEnabled == false &&
                        creditCard.type == CardType.FAILURE -> {
                    4
                }

                // When handing to the guest is required, shelf selection is swapped for code 3;
                // any other selected method keeps its own code.
                currentViewState.handToGuestRequired -> {
                    if (state.value.pickupMethod == PickupMethod.SHELF_SELECTION) {
                        3
                    } else {
                        state.value.pickupMethod.code
                    }
                }

                else -> {
                    state.value.pickupMethod.code
                }
            }

            val request = SubmitOrderRequest(
                paymentMethod = creditCard,
                ccTotalAmount = ccTotalAmount.formatPrice().toDouble(),
                giftCard = viewState.value.payment.giftCard,
                giftCardAmount = giftCardAmount.formatPrice().toDouble(),
                orderId = state.value.restaurantData.selectedRestaurant?.id!!,
                pickupMethod = fulfilmentMethod,
                selectedRestaurant = viewState.value.crewTip.amount,
                tipPercent = viewState.value.crewTip.percent,
                tipWeight = viewState.value.crewTip.weight,
                shouldSaveGuestInfo = submitEnabled,
                restaurantPosition = state.value.restaurantData.restaurants.indexOfLast {
                    it.id == (state.value.restaurantData.selectedRestaurant?.id ?: "")
                },
                campaignId = state.value.restaurantData.selectedRestaurant?.id
            )
            orderRequestEvent.send(request)
        } else {
            showSnackBar(R.string.looks_like_you_are_missing_something)
            viewState.update(CheckoutAction.stopSubmitting)
        }
    }


    /**
     * Nothing is shown when no restaurant is selected.
     */
    fun showPickupRestaurant() {
        state.value.restaurantSelection.restaurant
            ?.let {
                showDetailedSnackBarWithDefaults(
                    R.string.selected_restaurant_pickup_snack_title,
                    it.restaurantSnackTitle(),
                    R.drawable.ic_pepper_white
                )
            }
    }

    fun loadPickupData() {
        this.viewModelScope.launch(block = LoadPickupDataTask(this, null))
    }

    fun setOrder(order: Order?) {

        // The previous order is read before the update so that OrderChangeTask gets both the old
        // and the new order.
        val v = viewState.value
        viewState.update(OrderStateUpdate(order, 4))
        // A null order still clears the view state, but no change task is started.
        order?.let {
            this.viewModelScope.launch(
                block = OrderChangeTask(v.order, order, this, null)
            )
        }
    }

    fun setPickupMethod(pickupMethod: PickupMethod) {
        state.update(PickupStateUpdate(pickupMethod, 16))
    }

    /**
     * Shows the loading state while [function] runs.
     */
    suspend fun runStateUpdate(function: suspend () -> Unit) {
        state.update(PickupAction.showLoading)
        function()
        state.update(PickupAction.hideLoading)
    }

    override fun onOwnerCreate(owner: LifecycleHost) {
        super.onOwnerCreate(owner)
        // The flag is set when returning from fulfilment selection, and it is consumed here so
        // that only one create skips the reload.
        if (!hasSelectedFulfilment) {
            loadPickupData()
        } else {
            hasSelectedFulfilment = false
        }
    }

    override fun logOrderTotal() {
        super.logOrderTotal()
        state.update(CheckoutAction.refresh)
        loadPickupData()

        // When a refetch is needed, the restaurant snackbar is not shown here.
        if (
            OrderNameFormatter.isRefetchNeeded(
                viewState.value.order
            )
        ) {
            this.viewModelScope.launch(block = RefetchOrderTask(this, null))
        } else {
            showPickupRestaurant()
        }
    }
}
