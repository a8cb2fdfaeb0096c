/*
 * Runs the checkout screen: one StateHolder of CheckoutState2 is the shared state. Flow collectors
 * started during construction copy the app context, current order, profile, wallet cards and
 * loyalty enrollment into it, and mapped, distinctUntilChanged LiveData expose slices of it while
 * EventChannels carry one-shot UI signals. submitWithPaymentMethod turns the chosen card or cards
 * into Payment objects and hands them to placeOrder, which runs PlaceOrderUseCase. A success
 * continues in submitOrder, which clears one-time payment and fulfilment data and resets cached
 * timestamps, while a failure is routed through handleUiEvent to a dialog, a navigation, a reload
 * or a retry. Each loaded order also re-syncs the charitable campaign shown at checkout.
 */
package com.bellavia.ordering.ui.fragment.checkout

import android.location.Location
import android.util.Base64
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.CharitableCampaignProcessor
import com.bellavia.AnalyticsTracker4
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.CheckoutState2
import com.bellavia.OrderRepository6
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.OrderManager
import com.bellavia.CheckoutPaymentState
import com.bellavia.DeleteCharitableCampaignDataUseCase
import com.bellavia.NotificationSender
import com.bellavia.OrderRequest
import com.bellavia.DeliveryAddressSelector
import com.bellavia.DeletePromotionFromOrderUseCase
import com.bellavia.InputRequest
import com.bellavia.isValidPhone
import com.bellavia.DialogState
import com.bellavia.UpdateDeliveryAddressUseCase
import com.bellavia.UnknownErrorState
import com.bellavia.AppError
import com.bellavia.EventChannel
import com.bellavia.SyncRecentFetchUseCase
import com.bellavia.CharitableCampaignUseCase as FirstActiveCharitableCampaignUseCase
import com.bellavia.ActionToFindARestaurantArgs
import com.bellavia.CheckoutInput
import com.bellavia.CheckoutOwner
import com.bellavia.BrandRepository
import com.bellavia.GetCharitableCampaignByIdUseCase
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.CardTokenFetcher
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.GiftCardBalanceUseCase
import com.bellavia.GooglePayResponse
import com.bellavia.GooglePayRequest
import com.bellavia.ImageResourceHolder
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.LoadStatus
import com.bellavia.ActionToHome
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ErrorCode
import com.squareup.moshi.Moshi
import com.bellavia.OrderSummaryUseCase
import com.bellavia.CheckoutOrderState
import com.bellavia.PaymentCardsFlowUseCase
import com.bellavia.CrewTipSettingsCopier
import com.bellavia.AuthState
import com.bellavia.PreferencesStore
import com.bellavia.ProfileFlowUseCase
import com.bellavia.RefreshDeliveryCheckoutEstimateUseCase
import com.bellavia.RefreshPaymentCardsUseCase
import com.bellavia.RemoveCharitableCampaignUseCase
import com.bellavia.SessionManager
import com.bellavia.RestaurantSearchUseCase
import com.bellavia.GetRestaurantUseCase
import com.bellavia.Failure as ResultFailure
import com.bellavia.ApiSuccess
import com.bellavia.OrderPlacedUseCase
import com.bellavia.SaveCardTokenUseCase
import com.bellavia.SubmitOrderUseCase2
import com.bellavia.StateHolder
import com.bellavia.PlaceOrderUseCase
import com.bellavia.PlaceOrderParams
import com.bellavia.ResponseUtils
import com.bellavia.ErrorMapper
import com.bellavia.GuestInfoPrefillUseCase
import com.bellavia.UpdateProfileLastUsedCardTokenIdUseCase
import com.bellavia.charitableCampaignId
import com.bellavia.DateFormatting.formatDate
import com.bellavia.hasCharitableCampaign
import com.bellavia.isDelivery
import com.bellavia.launchOnce
import com.bellavia.orZero
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.order.common.Payment
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.domain.model.wallet.GooglePaySignedMessage
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets
import java.util.Date

/**
 * defaultAppContext only seeds the initial state; every later context comes from
 * appContextFlowUseCase. The other parameters are collaborators called with Unit or one argument,
 * and their results are checked against ApiSuccess and ResultFailure throughout.
 */
class CheckoutViewModel(
    defaultAppContext: AppContext,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    val currentOrderUtil: OrderManager,
    val submitOrderUseCase: PlaceOrderUseCase,
    val restaurantUseCase: GetRestaurantUseCase,
    val restaurantSearchUseCase: RestaurantSearchUseCase,
    val gatewayProvidersUseCase: BrandRepository,
    val refreshPaymentCardsUseCase: RefreshPaymentCardsUseCase,
    val paymentCardsFlowUseCase: PaymentCardsFlowUseCase,
    val giftCardBalanceUseCase: GiftCardBalanceUseCase,
    val deleteOrderUseCase: DeliveryAddressSelector,
    val updateProfileLastUsedCardTokenIdUseCase: UpdateProfileLastUsedCardTokenIdUseCase,
    val profileFlowUseCase: ProfileFlowUseCase,
    val authStatusFlowUseCase: AuthStatusFlowUseCase,
    val enrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase,
    val orderAndFullMenuMetadataUseCase: OrderSummaryUseCase,
    val updateProfileGuestInfoUseCase: GuestInfoPrefillUseCase,
    val deleteOneTimePaymentUseCase: NotificationSender,
    val saveOneTimePaymentUseCase: SaveCardTokenUseCase,
    val getOneTimePaymentUseCase: CardTokenFetcher,
    val resetFulfilmentUseCase: SessionManager,
    val fulfilmentUseCase: CheckoutOwner,
    val setFulfilmentUseCase: SubmitOrderUseCase2,
    val getFulfilmentFlowUseCase: GetFulfilmentFlowUseCase,
    val editDeliveryAddressUseCase: UpdateDeliveryAddressUseCase,
    val preferenceManager: PreferencesStore,
    val onlineOrderingStatusUseCase: GetOnlineOrderingStatusUseCase,
    val deletePromotionFromOrderUseCase: DeletePromotionFromOrderUseCase,
    val firstActiveCharitableCampaignUseCase: FirstActiveCharitableCampaignUseCase,
    val addCharitableCampaignUseCase: CharitableCampaignProcessor,
    val removeCharitableCampaignUseCase: RemoveCharitableCampaignUseCase,
    val getGetCharitableCampaignByIdUseCase: GetCharitableCampaignByIdUseCase,
    val deleteCharitableCampaignDataUseCase: DeleteCharitableCampaignDataUseCase,
    val moshi: Moshi,
    val refreshDeliveryCheckoutEstimateUseCase: RefreshDeliveryCheckoutEstimateUseCase,
    val savePendingRetroCreditUseCase: OrderPlacedUseCase,
    val analyticsManager: AnalyticsTracker4,
    val fetchAndCacheRecentOrdersUseCase: SyncRecentFetchUseCase,
    val chipotleFlyBuy: OrderRepository6,
) : BaseViewModel() {

    // Set by submitWithPaymentMethod before any payment is built, and cleared by placeOrder. It
    // therefore stays set when the chosen path only emits googlePayRequest or does nothing (a null
    // card type).
    var pendingPaymentRequest: PaymentRequestState? = null
    // Written only by checkForGiftCard: true when the card list holds no gift card at the time of
    // the check, false otherwise.
    var noGiftCardFound: Boolean = false
    // Holds a token id that selectCard could not match to a listed credit card, and is reset to
    // null once a match is found.
    var selectedCardToken: String? = null
    // Read by the pickup branch of handleUiEvent as the snackbar argument; when it is null, that
    // branch falls back to the generic pickup time string.
    var pickupTime: String? = null
    var selectedRestaurant: Restaurant? = null
    var isRestaurantChecked: Boolean = false

    // All later changes go through uiState.update with copy, so each collector and handler
    // replaces the whole state value instead of mutating it. The positional defaults start with
    // the default context, an INITIAL load status, empty payment card lists and map, and empty
    // nested order and tip states.
    val uiState = StateHolder(
        CheckoutState2(
            defaultAppContext, false, false, false, LoadStatus.INITIAL, 0, null, false, AuthState(),
            CheckoutPaymentState(null, null, null, false, emptyList(), emptyList(), emptyMap(), false, false, false),
            CheckoutOrderState(null, null, false, false, false),
            CrewTipSettingsCopier(null, false, false, true),
            false, null, false, null, null,
        ),
    )
    // Each projection maps one slice of uiState and then passes it through distinctUntilChanged,
    // so observers are notified only when that slice changes. For example, changing
    // authState.selectedIndex does not re-emit order or cards.
    val loadState = uiState.map { it.status }.distinctUntilChanged()
    val charitableCampaign = uiState.map { it.currentCharitableCampaign }.distinctUntilChanged()
    val order = uiState.map { it.orderState.order }.distinctUntilChanged()
    // estimatedOrder reads the top-level order field, while order reads orderState.order;
    // buildGoogleWaterDialog takes its amount from the former and the other payment paths from the
    // latter.
    val estimatedOrder = uiState.map { it.order }.distinctUntilChanged()
    val isSubmittingOrder = uiState.map { it.progressPayment }.distinctUntilChanged()
    val fulfilmentTypeIndex = uiState.map { it.currentPage }.distinctUntilChanged()
    val appContext = uiState.map { it.appContext }.distinctUntilChanged()

    // EventChannels carry one-shot signals. requestCurrentLocation is a plain MutableLiveData
    // holding a flag, which onLocationUpdated sets back to false.
    val dismissItems = EventChannel<Unit>()
    val fulfilmentUpdated = EventChannel<Unit>()
    val showAddressNotSupportedDialog = EventChannel<Unit>()
    // Starts false; onLocationUpdated clears it only while isOutsideDeliveryRange is true.
    val requestCurrentLocation = MutableLiveData(false)
    val requestSignIn = EventChannel<Unit>()

    init {
        uiState.map { it.authState }.distinctUntilChanged()
    }

    val supportedPaymentProviders = listOf("UCOM", "PYEZ")

    // cards is read synchronously by checkForGiftCard and selectCard, so their indices refer to
    // positions in this list.
    val cards = uiState.map { it.checkoutPaymentState.paymentCards }.distinctUntilChanged()
    val paymentGatewayState = uiState.map { it.checkoutOutageState }.distinctUntilChanged()
    // isAwaitingLocation exposes the same isOutsideDeliveryRange flag that onLocationUpdated
    // checks before clearing requestCurrentLocation.
    val isAwaitingLocation = uiState.map { it.isOutsideDeliveryRange }.distinctUntilChanged()

    // Emitted by applyPaymentAmount with the amount to charge and the provider name.
    val googlePayRequest = EventChannel<GooglePayRequest>()
    // selectedCardIndex and updateSelectedCardPosition are always emitted together with the same
    // index, by checkForGiftCard and selectCard.
    val selectedCardIndex = EventChannel<Int>()
    val updateSelectedCardPosition = EventChannel<Int>()
    val onUpdateCardSelectionResultEvent = EventChannel<Unit>()
    val updateTip = EventChannel<Unit>()
    // Emitted by submitOrder after local cleanup of the one-time payment and fulfilment.
    val orderSubmitted = EventChannel<Unit>()
    // The delivery and pickup time events are both emitted by the same error branch, whatever the
    // fulfilment type.
    val updateDeliveryMachineTimeEvent = EventChannel<Unit>()
    val updatePickupMachineTimeEvent = EventChannel<Unit>()
    val submitOrderEvent = EventChannel<Unit>()
    val updateHomeHub = EventChannel<Unit>()
    val clearPromotion = EventChannel<Unit>()
    // Emitted by handleUiEvent just before removeCharitableCampaign, under the
    // didNavigateToOrderStatus guard.
    val clearCharitableCampaignEvent = EventChannel<Unit>()
    val cancellationError = EventChannel<Unit>()
    val requestPhoneDialog = EventChannel<Unit>()
    val errorEvent = EventChannel<Unit>()

    val viewStateTag = "ViewState-CheckoutViewModel"

    // Kotlin runs property initializers in declaration order, so uiState already exists when this
    // coroutine starts during construction. Each new context replaces appContext, which the phone
    // validation in loadFulfilmentDetails reads for the restaurant's country code.
    var appContextJob: Job = viewModelScope.launch {
        appContextFlowUseCase(Unit).collect { context -> uiState.update { it.copy(appContext = context) } }
    }

    // Each emission is unwrapped with ResponseUtils.dataOrNull, and the Order is the first element
    // of the resulting Pair. Emissions without an order are skipped, so the last loaded order
    // stays in state. handleOrderLoaded runs inside the same collect, so the campaign work for one
    // emission finishes before the next emission is handled.
    var menuJob: Job = viewModelScope.launch {
        currentOrderFlowUseCase.observe(Unit).collect { result ->
            val order = (ResponseUtils.dataOrNull(result) as Pair<*, *>?)?.first as Order?
            if (order != null) {
                uiState.update { it.copy(orderState = it.orderState.copy(order = order)) }
                handleOrderLoaded(order)
            }
        }
    }

    // Each collector gets its own coroutine, so a flow that never completes does not block the
    // ones after it.
    init {
        viewModelScope.launch {
            profileFlowUseCase(Unit).collect { profile ->
                uiState.update { it.copy(authState = it.authState.copy(profile = profile)) }
            }
        }
        viewModelScope.launch {
            // Card updates go through withWalletCards, unlike updatePaymentCards, which replaces
            // paymentCards directly.
            paymentCardsFlowUseCase(Unit).collect { cards -> uiState.update { it.withWalletCards(cards) } }
        }
        viewModelScope.launch {
            enrolledInLoyaltyFlowUseCase(Unit).collect { enrolled ->
                uiState.update { it.copy(authState = it.authState.copy(isEnrolledInLoyalty = enrolled)) }
            }
        }
        // Every fulfilment emission triggers a checkout estimate refresh; the refresh result is
        // not used here.
        viewModelScope.launch {
            getFulfilmentFlowUseCase(Unit).collect { refreshDeliveryCheckoutEstimateUseCase(Unit) }
        }
        viewModelScope.launch {
            // Every auth status emission refreshes payment cards. The refreshed cards reach state
            // through the paymentCardsFlowUseCase collector above, not through this call.
            authStatusFlowUseCase(Unit).collect { refreshPaymentCardsUseCase(Unit) }
        }
        viewModelScope.launch {
            // Runs once, with the restaurant id of whatever order is in state when the coroutine
            // starts, or 0 when no order has been loaded yet.
            gatewayProvidersUseCase(uiState.value.orderState.order?.restaurantId ?: 0)
        }
    }

    // The update is made inside a launched coroutine, so it is applied after this call returns
    // rather than inline.
    fun updatePaymentCards(list: List<Card>) {
        viewModelScope.launch {
            uiState.update { it.copy(checkoutPaymentState = it.checkoutPaymentState.copy(paymentCards = list)) }
        }
    }

    // Chooses exactly one of three campaign outcomes per loaded order. If the outage state's
    // isOrderingOnline flag is true, the campaign is cleared and nothing is fetched. If the order
    // carries a campaign, that campaign is fetched by id. Otherwise the stored data for the
    // previously shown campaign is deleted (with an empty id if it has none), and the first active
    // campaign is fetched instead.
    suspend fun handleOrderLoaded(order: Order) {
        if (uiState.value.checkoutOutageState.isOrderingOnline) {
            uiState.update { it.copy(currentCharitableCampaign = null) }
            return
        }
        if (order.hasCharitableCampaign()) {
            fetchCharitableCampaign()
            return
        }
        val campaign = uiState.value.currentCharitableCampaign
        if (campaign != null) {
            deleteCharitableCampaignDataUseCase(campaign.campaignId ?: "")
        }
        fetchFirstActiveCampaign()
    }

    // Reacts to a failed order submission, keyed by the position of the error type.
    suspend fun handleUiEvent(orderId: String, request: SubmitOrderRequest, error: AppError, payments: List<Payment>) {
        when (error.errorCode.ordinal) {
            // Goes down the same success path as a completed submission, using the payments that
            // were sent.
            15 -> submitOrder(payments)
            // The positive button leaves checkout for the home screen's menu tab; the negative
            // button has no action.
            16 -> dialogEvents.value = DialogState(
                title = StringResourceHolder(com.bellavia.ordering.R.string.checkout_location_unavailable_title),
                message = StringResourceHolder(com.bellavia.ordering.R.string.checkout_location_unavailable_message),
                positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.find_a_chipotle),
                negativeButton = StringResourceHolder(com.bellavia.ordering.R.string.close),
                positiveAction = { navigateToMenu(null) },
            )
            30 -> dialogEvents.value = DialogState(
                title = StringResourceHolder(com.bellavia.ordering.R.string.checkout_secondary_payment_method_not_approve_title),
                message = StringResourceHolder(com.bellavia.ordering.R.string.checkout_secondary_payment_method_not_approved_message),
                positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.okay),
                positiveAction = { clearPaymentSelection() },
            )
            // Deletes the order through deleteOrderUseCase, then leaves checkout with
            // MENU_UNAVAILABLE as the reported reason.
            52 -> {
                deleteOrderUseCase(OrderRequest(orderId))
                resetPaymentState(ErrorCode.MENU_UNAVAILABLE)
            }
            // This branch and the one for ordinal 18 do the same thing: drop the card selection,
            // then offer a switch to pickup.
            64 -> {
                clearPaymentSelection()
                showDeliveryCancellationFailedDialog()
            }
            73 -> dialogEvents.value = DialogState(
                title = StringResourceHolder(com.bellavia.ordering.R.string.tip_too_much_title),
                message = StringResourceHolder(com.bellavia.ordering.R.string.tip_too_much_message),
                positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.okay),
                positiveAction = { clearPaymentSelection() },
            )
            75 -> showAddressNotSupportedDialog.value = Unit
            // The didNavigateToOrderStatus flag makes the campaign event and removal happen at
            // most once, even if the same error arrives again. Ordinal 10 does the same but always
            // clears the card selection first.
            9 -> if (!uiState.value.orderState.didNavigateToOrderStatus) {
                uiState.update { it.copy(orderState = it.orderState.copy(didNavigateToOrderStatus = true)) }
                clearCharitableCampaignEvent.value = Unit
                removeCharitableCampaign()
            }
            10 -> {
                clearPaymentSelection()
                if (!uiState.value.orderState.didNavigateToOrderStatus) {
                    uiState.update { it.copy(orderState = it.orderState.copy(didNavigateToOrderStatus = true)) }
                    clearCharitableCampaignEvent.value = Unit
                    removeCharitableCampaign()
                }
            }
            // Opens the phone number dialog built from the current fulfilment.
            11 -> loadFulfilmentDetails()
            // Shows the invalid amount dialog and refreshes the estimate at the same time, without
            // waiting for the user.
            12 -> {
                showInvalidAmountError()
                reloadCheckout()
            }
            // Pressing OK moves the selection to the first gift card, if there is one.
            13 -> dialogEvents.value = DialogState(
                title = StringResourceHolder(com.bellavia.ordering.R.string.checkout_payment_insufficient_balance_title),
                message = StringResourceHolder(com.bellavia.ordering.R.string.checkout_payment_insufficient_balance_message),
                positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.okay),
                positiveAction = { checkForGiftCard() },
            )
            18 -> {
                clearPaymentSelection()
                showDeliveryCancellationFailedDialog()
            }
            // Pressing OK resubmits the same request from the start, so the payments are rebuilt
            // from the current state.
            19 -> dialogEvents.value = DialogState(
                title = StringResourceHolder(com.bellavia.ordering.R.string.seon_error_title),
                message = StringResourceHolder(com.bellavia.ordering.R.string.seon_error_message),
                positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.okay),
                positiveAction = { submitWithPaymentMethod(request) },
            )
            // Unlike the ordinal 52 branch, the delete is local only, and the reported reason is
            // ORDER_NOT_SUBMITTED_PAYMENT_COLLECTED.
            20 -> {
                deleteOrderUseCase(OrderRequest(orderId, localOnly = true))
                resetPaymentState(ErrorCode.ORDER_NOT_SUBMITTED_PAYMENT_COLLECTED)
            }
            // For delivery a fixed message is shown. For pickup, the message embeds pickupTime as
            // a raw string when it is set, for example the stored text itself, and otherwise the
            // generic pickup time resource.
            25 -> {
                updatePickupMachineTimeEvent.value = Unit
                updateDeliveryMachineTimeEvent.value = Unit
                if (uiState.value.orderState.isDelivery) {
                    showSnackBar(com.bellavia.ordering.R.string.checkout_delivery_time_not_available_error_message)
                } else {
                    val time = pickupTime
                    val pickupTimeText = if (time != null) {
                        StringResourceHolder(time)
                    } else {
                        StringResourceHolder(com.bellavia.ordering.R.string.pickup_time)
                    }
                    showSnackBar(
                        com.bellavia.ordering.R.string.checkout_pickup_time_not_available_error_message,
                        listOf(pickupTimeText),
                    )
                }
            }
            26 -> {
                showGenericError(false)
                reloadCheckout()
            }
            // Resets currentPage to 0, the page that selectPickupFulfilment treats as already
            // selected, and drops the card selection.
            27 -> {
                fulfilmentUpdated.value = Unit
                uiState.update { it.copy(currentPage = 0) }
                clearPaymentSelection()
            }
            else -> showGenericError(false)
        }
    }

    // Selection changes are ignored while progressPayment is true, so the chosen card cannot
    // change during a submission.
    fun onCardSelected(position: Int) {
        if (!uiState.value.progressPayment) {
            viewModelScope.launch {
                uiState.update { it.copy(authState = it.authState.copy(selectedIndex = position)) }
            }
        }
    }

    // Builds a wallet Payment from a Google Pay response. Moshi parses the signed message into
    // GooglePaySignedMessage to take its tag and ephemeral public key. The result is forced with
    // !!, so a message that parses to null throws. The whole signed message is also Base64-encoded
    // from UTF-8 bytes with NO_WRAP, so no line breaks are added, and goes into nativeWalletData.
    // The amount comes from the estimated order, not orderState.order.
    fun buildGoogleWaterDialog(data: GooglePayResponse): Payment {
        val token = data.googlePayToken
        val message = moshi.adapter(GooglePaySignedMessage::class.java).fromJson(token.signedMessage)!!
        val total = uiState.value.order?.orderTotalAmount
        val encoded = Base64.encodeToString(token.signedMessage.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
        val gatewayName = uiState.value.checkoutPaymentState.paymentProvider?.paymentProviderId
        return Payment(
            amount = total,
            creditCardZipCode = data.postalCode,
            tag = message.tag,
            merchantIdentifier = "Sample Grill",
            nativeWalletData = encoded,
            paySignature = token.signature,
            paymentProviderId = gatewayName,
            paymentType = 7,
            ephemeralPublicKey = message.ephemeralPublicKey,
        )
    }

    // The payment type is 8 when the provider name matches the given string, ignoring case, and 4
    // otherwise. A null provider compares as not equal, so it gets 4.
    fun buildTokenPayment(card: ChipotleCardToken, amount: Double): Payment {
        val provider = uiState.value.checkoutPaymentState.paymentProvider
        val paymentType = if (provider?.paymentProviderName.equals("chasuk", true)) 8 else 4
        val cardInfo = card.card
        val expiration = cardInfo.expiration
        val month = expiration?.month
        // The expiration string is the month followed by the year's last two characters; for
        // example, month "07" and year "2027" give "0727".
        val year = expiration?.year?.takeLast(2)
        return Payment(
            amount = amount,
            creditCardSingleUseToken = cardInfo.token,
            creditCardExpiration = "$month$year",
            lastFourAccountNumbers = cardInfo.last4,
            cardHolderName = cardInfo.name,
            creditCardType = cardInfo.brand,
            creditCardZipCode = cardInfo.billingZip,
            paymentProviderId = uiState.value.checkoutPaymentState.paymentProvider?.paymentProviderId,
            paymentType = paymentType,
        )
    }

    // Uses the same provider-name test as buildTokenPayment, but the fallback type is 2. A missing
    // holder name is sent as an empty string.
    fun buildCardPayment(card: PaymentCard, amount: Double): Payment {
        val provider = uiState.value.checkoutPaymentState.paymentProvider
        val paymentType = if (provider?.paymentProviderName.equals("chasuk", true)) 8 else 2
        return Payment(
            amount = amount,
            cardHolderName = card.cardHolderName ?: "",
            chipotleWalletId = card.cardId,
            lastFourAccountNumbers = card.lastFourAccountNumbers,
            paymentProviderId = uiState.value.checkoutPaymentState.paymentProvider?.paymentProviderId,
            paymentType = paymentType,
        )
    }

    // The campaign id comes from the order in state, and is empty when there is no order or no
    // campaign id. A success replaces the current campaign with the fetched one.
    suspend fun fetchCharitableCampaign() {
        val campaignId = uiState.value.orderState.order.charitableCampaignId() ?: ""
        val result = getGetCharitableCampaignByIdUseCase(campaignId)
        if (result is ApiSuccess<*>) {
            val campaign = result.value as CharitableCampaign
            uiState.update { it.copy(currentCharitableCampaign = campaign) }
        }
        // Failures whose error is an UnknownErrorState leave the current campaign in place; any other
        // failure clears it.
        if (result is ResultFailure && result.error !is UnknownErrorState) {
            uiState.update { it.copy(currentCharitableCampaign = null) }
        }
    }

    // Same success and failure handling as fetchCharitableCampaign. It is used by
    // handleOrderLoaded when the order carries no campaign of its own.
    suspend fun fetchFirstActiveCampaign() {
        val result = firstActiveCharitableCampaignUseCase(Unit)
        if (result is ApiSuccess<*>) {
            val campaign = result.value as CharitableCampaign
            uiState.update { it.copy(currentCharitableCampaign = campaign) }
        }
        // Same rule as fetchCharitableCampaign: UnknownErrorState failures keep the existing campaign.
        if (result is ResultFailure && result.error !is UnknownErrorState) {
            uiState.update { it.copy(currentCharitableCampaign = null) }
        }
    }

    // Selects the first gift card in the list, if any. For example, cards [credit, gift, gift]
    // give index 1, which is emitted on both selection channels. With no gift card, or no card
    // value yet, nothing is emitted and noGiftCardFound becomes true.
    fun checkForGiftCard() {
        val index = (cards.value ?: emptyList()).indexOfFirst { it.type == CardType.GIFT_CARD }
        var notFound = false
        if (index > -1) {
            selectedCardIndex.value = index
            updateSelectedCardPosition.value = index
        } else {
            notFound = true
        }
        noGiftCardFound = notFound
    }

    // The request carries the provider name, while the Payment builders send the provider id. A
    // missing or empty name shows a generic error, and no request is emitted.
    fun applyPaymentAmount(amount: Double) {
        val gatewayName = uiState.value.checkoutPaymentState.paymentProvider?.paymentProviderName ?: ""
        if (gatewayName.isEmpty()) {
            showGenericError(false)
        } else {
            googlePayRequest.value = GooglePayRequest(amount, gatewayName)
        }
    }

    // The result bundle holds the home hub reset flag and the error code's value. It is sent
    // before this screen is popped with navigateUp.
    fun resetPaymentState(reason: ErrorCode) {
        val bundle = bundleOf("result_reset_home_hub" to true)
        bundle.putString("result_checkout_error", reason.value)
        sendResult(bundle)
        navController.navigateUp()
    }

    fun navigateToMenu(orderId: String?) {
        // Clearing isSubmitted first stops onResume from calling this again when the screen
        // resumes.
        uiState.update { it.copy(orderState = it.orderState.copy(isSubmitted = false)) }
        val id = uiState.value.orderState.order?.orderId ?: orderId ?: ""
        // The menu is the home screen's menu tab (action_to_home); that action takes no order id.
        navController.navigate(ActionToHome(ToolbarType.NONE, BottomNavTab.MENU, null, null))
    }

    // Finishes a submission after a success. For a signed-in profile, it records the last used
    // card from the first payment only. Type 7 records a fixed id, types 2, 8 and 1 record the
    // payment's wallet id, and any other type, such as the type 4 token payment, records nothing.
    // For example, a gift card plus credit card split records the gift card's wallet id.
    suspend fun submitOrder(payments: List<Payment>) {
        if (uiState.value.authState.profile != null) {
            val payment = payments.firstOrNull()
            val cardId: Long? = when (payment?.paymentType) {
                7 -> 5000L
                2, 8, 1 -> payment?.chipotleWalletId
                else -> null
            }
            if (cardId != null) {
                updateProfileLastUsedCardTokenIdUseCase(cardId)
            }
        }
        // These cleanup steps run before orderSubmitted is emitted, so observers of that event see
        // the cleared one-time payment and fulfilment.
        deleteOneTimePaymentUseCase(Unit)
        resetFulfilmentUseCase(CheckoutInput.SUBMIT_ORDER)
        uiState.update { it.copy(progressPayment = false) }
        orderSubmitted.value = Unit

        // The timestamp is local device time in the given pattern. Removing the other cached keys
        // makes the recent and favorite data count as not yet fetched.
        val timestamp = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss")
        preferenceManager.putString("recent_order_time_stamp", timestamp)
        preferenceManager.remove("recent_time_stamp")
        preferenceManager.remove("fav_time_stamp")
        preferenceManager.remove("fav_fetch_success")
        preferenceManager.remove("recent_fetch_success")
        preferenceManager.remove("has_seen_digital_ordering_off_warning")
        // Launched separately, so submitOrder does not wait for the recent orders fetch.
        viewModelScope.launch { fetchAndCacheRecentOrdersUseCase(true) }

        val order = uiState.value.orderState.order
        if (order != null) {
            savePendingRetroCreditUseCase(order)
        }
    }

    // Does nothing when currentPage is already 0; otherwise it opens restaurant search for pickup.
    // The delivery cancellation dialog's positive button uses this.
    fun selectPickupFulfilment() {
        if (uiState.value.currentPage == 0) {
            return
        }
        navController.navigate(ActionToFindARestaurantArgs(FulfilmentType.PICKUP))
    }

    // The server-side removal runs only when the order carries a campaign, but the campaign held
    // in state is cleared in every case.
    suspend fun removeCharitableCampaign() {
        if (uiState.value.orderState.order.hasCharitableCampaign()) {
            val campaignId = uiState.value.orderState.order.charitableCampaignId() ?: ""
            removeCharitableCampaignUseCase(campaignId)
        }
        uiState.update { it.copy(currentCharitableCampaign = null) }
    }

    // Clears the same selectedIndex that onCardSelected writes.
    fun clearPaymentSelection() {
        uiState.update { it.copy(authState = it.authState.copy(selectedIndex = null)) }
    }

    // Fire-and-forget: this is the same refresh the fulfilment collector triggers, and its result
    // is not awaited here.
    fun reloadCheckout() {
        viewModelScope.launch { refreshDeliveryCheckoutEstimateUseCase(Unit) }
    }

    // Not cancelable, so the user must choose between switching to pickup and cancel.
    fun showDeliveryCancellationFailedDialog() {
        dialogEvents.value = DialogState(
            title = StringResourceHolder(com.bellavia.ordering.R.string.oh_bummer),
            message = StringResourceHolder(com.bellavia.ordering.R.string.delivery_cancellation_failed_error_message),
            positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.switch_to_pickup),
            negativeButton = StringResourceHolder(com.bellavia.ordering.R.string.cancel),
            isCancelable = false,
            positiveAction = { selectPickupFulfilment() },
        )
    }

    // Has only an OK button, with no action attached.
    fun showInvalidAmountError() {
        dialogEvents.value = DialogState(
            title = StringResourceHolder(com.bellavia.ordering.R.string.checkout_payment_amount_invalid_title),
            message = StringResourceHolder(com.bellavia.ordering.R.string.checkout_payment_amount_invalid_message),
            positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.okay),
        )
    }

    // On success, builds a non-cancelable dialog asking for a phone number. The current delivery
    // phone is shown as a subtitle only when it is not blank. Save refreshes the checkout
    // estimate. A failure other than UnknownErrorState shows a generic error, and an
    // UnknownErrorState failure shows nothing.
    suspend fun loadFulfilmentDetails() {
        val result = fulfilmentUseCase(Unit)
        if (result is ApiSuccess<*>) {
            val fulfilment = result.value as Fulfilment
            val phoneNumber = fulfilment.deliveryAddress?.phoneNumber
            dialogEvents.value = DialogState(
                title = StringResourceHolder(com.bellavia.ordering.R.string.phone_number_not_supported_title),
                subtitle = if (!phoneNumber.isNullOrBlank()) {
                    StringResourceHolder(
                        com.bellavia.ordering.R.string.phone_number_not_supported_subtitle,
                        listOf(phoneNumber),
                    )
                } else {
                    null
                },
                message = StringResourceHolder(com.bellavia.ordering.R.string.phone_number_not_supported_message),
                positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.save),
                negativeButton = StringResourceHolder(com.bellavia.ordering.R.string.cancel),
                inputRequest = InputRequest(
                    hint = StringResourceHolder(com.bellavia.ordering.R.string.phone_number_not_supported_hint),
                    error = StringResourceHolder(com.bellavia.ordering.R.string.phone_number_not_supported_incomplete_error),
                    emptyError = StringResourceHolder(com.bellavia.ordering.R.string.phone_number_not_supported_empty_error),
                    // The number is required and must be a phone number of the restaurant's country (as CheckoutViewModel3's).
                    validation = { phone -> if (phone.isBlank()) StringResourceHolder(com.bellavia.ordering.R.string.phone_number_not_supported_empty_error) else if (!phone.isValidPhone(uiState.value.appContext.currentRestaurantCountry.countryCode)) StringResourceHolder(com.bellavia.ordering.R.string.phone_number_not_supported_incomplete_error) else null },
                    inputType = android.text.InputType.TYPE_CLASS_PHONE,
                    addPhoneNumberFilter = true,
                ),
                positiveAction = { reloadCheckout() },
                isCancelable = false,
                icon = ImageResourceHolder(com.bellavia.ordering.R.drawable.ic_circle_close),
                iconGravity = 2,
            )
        }
        if (result is ResultFailure && result.error !is UnknownErrorState) {
            showGenericError(false)
        }
    }

    // On success, the same payments list reaches submitOrder, so it can record the first payment's
    // card. On failure, progressPayment is reset before handleUiEvent runs, so a retry path such
    // as the ordinal 19 dialog starts with the flag cleared.
    fun placeOrder(orderId: String, request: SubmitOrderRequest, payments: List<Payment>) {
        viewModelScope.launch {
            when (val result = submitOrderUseCase(PlaceOrderParams(orderId, request, payments))) {
                is ApiSuccess -> submitOrder(payments)
                // An error without the app's code (the backend unreachable) gets handleUiEvent's generic error.
                is ResultFailure -> {
                    uiState.update { it.copy(progressPayment = false) }
                    (ErrorMapper.toDomainError(result.error) as? AppError)
                        ?.let { handleUiEvent(orderId, request, it, payments) } ?: showGenericError(false)
                }
                else -> {}
            }
        }
        // These lines run right after the launch is started, not after submission, so
        // isSubmittingOrder becomes true before any result; submitOrder later sets it back to
        // false, and a failed submission resets it as well.
        pendingPaymentRequest = null
        uiState.update { it.copy(progressPayment = true) }
    }

    // Splits the request into payments. A free order is placed with no payments. A Google Pay
    // primary card only emits a request for the full total. CREDIT_CARD and ONE_TIME primaries are
    // placed for the full amount, which is the order total or 0 when there is none. A null card
    // type does nothing.
    fun submitWithPaymentMethod(request: SubmitOrderRequest) {
        val orderId = uiState.value.orderState.order?.orderId ?: ""
        val amount = uiState.value.orderState.order?.orderTotalAmount.orZero()
        pendingPaymentRequest = PaymentRequestState(request, orderId, amount)
        var payments: List<Payment> = emptyList()
        if (request.isFreeOrder) {
            placeOrder(orderId, request, payments)
            return
        }
        val primaryCard = request.primaryPaymentCard
        when (primaryCard?.type) {
            CardType.GOOGLE_PAY -> applyPaymentAmount(uiState.value.orderState.order?.orderTotalAmount.orZero())
            // A gift card alone pays the full total. With a Google Pay secondary card, only the
            // secondary amount is requested, and no gift card payment is built here. Otherwise the
            // gift card pays primaryPaymentAmount and the secondary card pays
            // secondaryPaymentAmount; for example, a total of 20 split 15 and 5 gives [type 1 for
            // 15, credit for 5]. Any other secondary type leaves only the gift card payment.
            CardType.GIFT_CARD -> {
                val secondaryCard = request.secondaryPaymentCard
                if (secondaryCard == null) {
                    val total = uiState.value.orderState.order?.orderTotalAmount.orZero()
                    placeOrder(orderId, request, listOf(buildWalletCardPayment(primaryCard?.paymentCard!!, total)))
                } else {
                    val secondaryType = secondaryCard.type
                    val secondaryAmount = request.secondaryPaymentAmount
                    if (secondaryType == CardType.GOOGLE_PAY) {
                        applyPaymentAmount(secondaryAmount)
                    } else {
                        val giftCardPayments =
                            listOf(buildWalletCardPayment(primaryCard?.paymentCard!!, request.primaryPaymentAmount))
                        when (secondaryType) {
                            CardType.CREDIT_CARD -> {
                                payments = listOf(buildCardPayment(secondaryCard.paymentCard!!, secondaryAmount))
                            }
                            CardType.ONE_TIME -> {
                                payments = listOf(buildTokenPayment(secondaryCard.oneTimeCardToken!!, secondaryAmount))
                            }
                            else -> {}
                        }
                        placeOrder(orderId, request, giftCardPayments + payments)
                    }
                }
            }
            CardType.CREDIT_CARD -> placeOrder(orderId, request, listOf(buildCardPayment(primaryCard?.paymentCard!!, amount)))
            CardType.ONE_TIME -> placeOrder(orderId, request, listOf(buildTokenPayment(primaryCard?.oneTimeCardToken!!, amount)))
            null -> {}
            // If the stored one-time card cannot be read, nothing is placed and a generic error is shown.
            else -> viewModelScope.launch {
                val result = getOneTimePaymentUseCase(Unit)
                if (result is ApiSuccess<*>) {
                    val token = result.value as ChipotleCardToken
                    placeOrder(orderId, request, listOf(buildTokenPayment(token, request.primaryPaymentAmount)))
                } else {
                    showGenericError(false)
                }
            }
        }
    }

    fun onLocationUpdated(location: Location) {
        uiState.update { it.copy(userLocation = location) }
        // The location is stored either way; the request flag is cleared once it arrives while the
        // screen waits for it.
        if (uiState.value.isOutsideDeliveryRange) {
            requestCurrentLocation.value = false
        }
    }

    // Payment cards are refreshed on every resume. When the order state is marked submitted, the
    // screen returns to the menu, and navigateToMenu clears that mark.
    override fun onResume(owner: LifecycleOwner) {
        launchOnce("checkOrderingStatus", false) { onlineOrderingStatusUseCase(Unit) }
        viewModelScope.launch { refreshPaymentCardsUseCase(Unit) }
        val orderState = uiState.value.orderState
        if (orderState.isSubmitted) {
            navigateToMenu(null)
        }
    }

    // Only credit cards match, compared by tokenizedAccountNumber. A null id therefore matches a
    // credit card whose number field is also null. When nothing matches, for example before the
    // cards have loaded, the id is kept in selectedCardToken and nothing is emitted.
    fun selectCard(cardTokenId: String?) {
        val index = (cards.value ?: emptyList()).indexOfFirst { card ->
            CardType.CREDIT_CARD == card.type && card.paymentCard?.tokenizedAccountNumber == cardTokenId
        }
        if (index > -1) {
            selectedCardIndex.value = index
            updateSelectedCardPosition.value = index
            selectedCardToken = null
        } else {
            selectedCardToken = cardTokenId
        }
    }

    // Always uses payment type 1 and skips the provider-name test that the card builders apply.
    // submitWithPaymentMethod uses it for gift card payments.
    fun buildWalletCardPayment(card: PaymentCard, amount: Double): Payment {
        val gatewayName = uiState.value.checkoutPaymentState.paymentProvider?.paymentProviderId
        return Payment(
            amount = amount,
            chipotleWalletId = card.cardId,
            lastFourAccountNumbers = card.lastFourAccountNumbers,
            paymentProviderId = gatewayName,
            paymentType = 1,
        )
    }
}
