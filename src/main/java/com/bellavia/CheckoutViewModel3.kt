/*
 * Holds the checkout screen's state in one MutableStateFlow and exposes slices of it as LiveData,
 * plus one-shot EventChannels for navigation, dialogs and selection. processPayment turns the
 * chosen cards into Payment objects and hands them to submitOrder, which launches SubmitOrderTask
 * and holds progressPayment up until that job ends. Server failures come back through
 * handleCheckoutError, which logs and tracks each one, then picks a dialog, snackbar, state reset
 * or screen exit per error code. The charitable campaign in state is fetched, refreshed or cleared
 * by handleOrderUpdate and its helpers as the order changes. Background work runs as CheckoutTasks
 * launched with numeric selectors at construction, on resume, after submission and on refresh.
 */
package com.bellavia

import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.RemoveCharitableCampaignUseCase
import com.bellavia.GetRestaurantUseCase
import com.bellavia.ProfileRepository
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.SyncRecentFetchUseCase
import com.bellavia.SessionManager
import com.bellavia.CardRepository

import com.bellavia.OrderManager
import com.squareup.moshi.Moshi
import com.bellavia.CheckoutOwner
import com.bellavia.EventChannel
import com.bellavia.ordering.model.payment.PaymentTypeCode
import com.bellavia.ErrorCode
import com.bellavia.CheckoutError as CheckoutErrorEvent
import com.bellavia.DateFormatting.formatDate
import kotlinx.coroutines.Job as JobHandle
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.RefreshPaymentCardsUseCase
import com.bellavia.DeliveryAddressSelector
import com.bellavia.OrderRequest
import com.bellavia.PlaceOrderUseCase
import com.bellavia.UpdateDeliveryAddressUseCase
import com.bellavia.CharitableCampaignProcessor
import com.bellavia.PreferencesStore
import com.bellavia.AnalyticsTracker4
import com.bellavia.IssueError
import com.bellavia.Failure
import com.bellavia.UnknownErrorState
import com.bellavia.CheckoutInput
import com.bellavia.AppError
import com.bellavia.AnalyticsTracker2
import com.bellavia.GetCharitableCampaignByIdUseCase
import com.bellavia.UpdateProfileLastUsedCardTokenIdUseCase
import com.bellavia.GooglePayResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.core.os.bundleOf

import android.location.Location
import android.util.Base64
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.order.common.Payment
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.GooglePaySignedMessage
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.checkout.PaymentRequestState
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import java.nio.charset.StandardCharsets
import java.util.Date
import kotlin.jvm.internal.Ref
import androidx.lifecycle.LifecycleOwner
import com.bellavia.CheckoutState2
import com.bellavia.AuthState
import com.bellavia.CheckoutPaymentState
import com.bellavia.CheckoutOrderState
import com.bellavia.CrewTipSettingsCopier
import com.bellavia.LoadStatus
import com.bellavia.DeleteCharitableCampaignDataUseCase

/**
 * Several constructor parameters are named differently from their types, and the code below always
 * calls them by parameter name. appContext is not a property: it is only used to seed the initial
 * state.
 */
class CheckoutViewModel3(
	appContext: AppContext,
	val appContextHolder: CardRepository,
	val toggleFlow: ToggleFlow,
	val orderSyncManager: OrderManager,
	val profileSource: PlaceOrderUseCase,
	val alertRepository: GetRestaurantUseCase,
	val authRepository: AuthRepository,
	val brandRepository: BrandRepository,
	val sessionRepository: RefreshPaymentCardsUseCase,
	val cardRepository: CardRepository,
	val giftCardUseCase: GiftCardBalanceUseCase,
	val orderEventUseCase: DeliveryAddressSelector,
	val lastPaymentUseCase: UpdateProfileLastUsedCardTokenIdUseCase,
	val pickupRepository: PickupRepository,
	val settingsRepository: SettingsRepository,
	val walletRepository: IsEnrolledInLoyaltyFlowUseCase,
	val orderSummaryUseCase: OrderSummaryUseCase,
	val guestInfoPrefillUseCase: GuestInfoPrefillUseCase,
	val notificationSender: NotificationSender,
	val saveTokenUseCase: SaveCardTokenUseCase,
	val cardTokenFetcher: CardTokenFetcher,
	val fulfilmentTriggerUseCase: SessionManager,
	val fulfilmentUseCase: CheckoutOwner,
	val preferenceStore: PreferenceStore,
	val analyticsTracker: AnalyticsTracker2,
	val orderRepository: UpdateDeliveryAddressUseCase,
	val keyValueStore: PreferencesStore,
	val achievementManager: GetOnlineOrderingStatusUseCase,
	val fulfilmentFlow: FulfilmentFlowProvider,
	val charitableCampaignUseCase: CharitableCampaignUseCase,
	val accountManager: CharitableCampaignProcessor,
	val groupOrderPaymentUseCase: RemoveCharitableCampaignUseCase,
	val groupOrderCampaignUseCase: GetCharitableCampaignByIdUseCase,
	val applyCampaignUseCase: DeleteCharitableCampaignDataUseCase,
	val jsonConverter: Moshi,
	val rewardsRepository: RewardsRepository,
	val orderPlacedUseCase: OrderPlacedUseCase,
	val analyticsClient: AnalyticsTracker4,
	val featureFlags: SyncRecentFetchUseCase,
	val crashReporter: ProfileRepository,
	val errorLogger: AnalyticsTracker2
) : BaseViewModel() {

	// The single source of truth for the screen. Writers either assign value after reading it, or
	// use update, which re-runs its lambda if another write lands in between. The arguments are
	// positional, so a field added to CheckoutState2 or its nested states shifts every later
	// argument.
	val viewState = MutableStateFlow(
		CheckoutState2(
			appContext, false, false, false, LoadStatus.INITIAL, 0, null, false, AuthState(),
			CheckoutPaymentState(null, null, null, false, emptyList(), emptyList(), emptyMap(), false, false, false),
			CheckoutOrderState(null, null, false, false, false),
			CrewTipSettingsCopier(null, false, false, true),
			false, null, false, null, null
		)
	)

	// The projections follow the twin (ordering/ui/fragment/checkout/CheckoutViewModel), which lists
	// the same ones in the same order under its names: loadState, charitableCampaign, order,
	// estimatedOrder, isSubmittingOrder, fulfilmentTypeIndex, appContext; cards, paymentGatewayState,
	// isAwaitingLocation (here the outside-delivery-range flag that updateLocation posts).
	val loadStatus = toLiveValue(mapState(viewState) { it.status })
	// Emits the current charitable campaign, which fetchCharitableCampaign,
	// refreshCharitableCampaign and validateGiftCardBalance set or clear.
	val orderDetails = toLiveValue(mapState(viewState) { it.currentCharitableCampaign })
	// Emits the order held in orderState; the payment builders read its id and total from there.
	val paymentDetails = toLiveValue(mapState(viewState) { it.orderState.order })
	// Emits the state's top-level order, the one that showPaymentDetails and the donation
	// projections read.
	val campaignDetails = toLiveValue(mapState(viewState) { it.order })
	// Emits progressPayment, which is true from the moment submitOrder launches its task until
	// that job completes.
	val submitEnabled = toLiveValue(mapState(viewState) { it.progressPayment })
	// Emits currentPage; DELIVERY_UNAVAILABLE resets it to 0, and checkBalanceStatus and the
	// cancellation dialog act only when it is not 0.
	val deliveryDetails = toLiveValue(mapState(viewState) { it.currentPage })
	val pickupDetails = toLiveValue(mapState(viewState) { it.appContext })
	/** The payment section (view_checkout_payment): its message is the payment error, if any. */
	val paymentSection = toLiveValue(mapState(viewState) { it.checkoutPaymentState })
	/** The payment details list (the order's non-food items) shows only when the order has some. */
	val showPaymentDetails = toLiveValue(mapState(viewState) { !it.order?.nonFoodItems.isNullOrEmpty() })
	val showPaymentOptionsEvent = EventChannel<Unit>(1)
	val deliveryUnavailableEvent = EventChannel<Unit>(1)
	val crewTippingUnavailableEvent = EventChannel<Unit>(1)
	// Carries isOutsideDeliveryRange as read right after updateLocation stores a new location.
	val outsideDeliveryRangeEvent = EventChannel<Boolean>(1)
	val openAddCardEvent = EventChannel<Unit>(1)

	init {
		toLiveValue(mapState(viewState) { it.authState })
	}

	// walletCards hides any card whose provider id is in this list. A card whose paymentCard is
	// null has a null provider id, which is not in the list, so that card stays.
	val excludedProviderCodes: List<String> = listOf("UCOM", "PYEZ")
	// Indexes posted by selectCardByToken and checkGiftCardPresence point into this filtered list,
	// not into the raw paymentCards. Its value stays null until something observes it, which is
	// why readers use orEmpty.
	val walletCards = toLiveValue(mapState(viewState) { state -> state.checkoutPaymentState.paymentCards.filter { it.paymentCard?.paymentProviderId !in excludedProviderCodes } })
	// Emits checkoutOutageState; handleOrderUpdate reads its isOrderingOnline flag.
	val tipDetails = toLiveValue(mapState(viewState) { it.checkoutOutageState })
	val totalsDetails = toLiveValue(mapState(viewState) { it.isOutsideDeliveryRange })
	// Posted only by requestGooglePay, and only when a non-empty provider id is available.
	val googlePayRequestEvent = EventChannel<GooglePayRequest>(1)
	// selectedIndex and selectedIndexAlt are always posted together with the same index.
	val selectedIndex = EventChannel<Int>(1)
	val selectedIndexAlt = EventChannel<Int>(1)
	val openPaymentMethodsEvent = EventChannel<Unit>(1)
	val openTipEvent = EventChannel<Unit>(1)
	val orderSubmittedEvent = EventChannel<Unit>(1)
	val pickupTimeUnavailableEvent = EventChannel<Unit>(1)
	val refreshPickupTimesEvent = EventChannel<Unit>(1)
	val openDeliveryAddressEvent = EventChannel<Unit>(1)
	val openPickupTimeEvent = EventChannel<Unit>(1)
	val openContactInfoEvent = EventChannel<Unit>(1)
	val paymentUnsuccessfulEvent = EventChannel<Unit>(1)
	val openPromoEvent = EventChannel<Unit>(1)
	val openGiftCardEvent = EventChannel<Unit>(1)
	val navigateBackEvent = EventChannel<Unit>(1)

	val viewStateTag = "ViewState-${CheckoutViewModel3::class.java.simpleName}"

	// Set by processPayment before any submission, then cleared to null as soon as submitOrder
	// launches its task.
	var paymentRequestState: PaymentRequestState? = null
	// True after checkGiftCardPresence finds no gift card in walletCards; false after it finds
	// one.
	var noGiftCardFound: Boolean = false
	// Holds a token that selectCardByToken could not yet match against walletCards; it is null
	// once a match is posted.
	var selectedCardToken: String? = null
	// Read when PICKUP_TIME_NOT_AVAILABLE arrives, to name the chosen time in the snackbar.
	var pickupTimeText: String? = null
	var restaurant: Restaurant? = null
	var restaurantLoaded: Boolean = false

	// Property initializers and init blocks run in declaration order, so these two tasks are
	// launched before the init block below. Properties declared further down this class are not
	// yet assigned at that moment.
	var pendingCharityJob: JobHandle = viewModelScope.launch(block = CheckoutTasks(this, null, 11))
	var pendingCampaignJob: JobHandle = viewModelScope.launch(block = CheckoutTasks(this, null, 12))

	init {
		// The number picks which body CheckoutTasks runs. The same class is also launched with 5
		// and 6 on resume, 8 after submission and 10 on refresh.
		viewModelScope.launch(block = CheckoutTasks(this, null, 0))
		viewModelScope.launch(block = CheckoutTasks(this, null, 1))
		viewModelScope.launch(block = CheckoutTasks(this, null, 2))
		viewModelScope.launch(block = CheckoutTasks(this, null, 3))
		viewModelScope.launch(block = CheckoutTasks(this, null, 4))
		viewModelScope.launch(block = CheckoutTasks(this, null, 20))
	}

	// Only PaymentCard elements are kept; any other element of the list is dropped without notice.
	fun launchListTask(items: List<*>) {
		viewModelScope.launch { viewState.update { it.withWalletCards(items.filterIsInstance<PaymentCard>()) } }
	}

	// The checks run in a fixed order. If online ordering is flagged, the campaign is cleared and
	// nothing else happens. Otherwise an order carrying a donation fetches its own campaign.
	// Otherwise the current campaign's data is deleted and the general campaign is refreshed.
	// Example: an order without a donation while campaign "c1" is current calls
	// applyCampaignUseCase("c1"), then refreshCharitableCampaign.
	suspend fun handleOrderUpdate(order: Order?) {
		if (viewState.value.checkoutOutageState.isOrderingOnline) {
			viewState.value = viewState.value.withCharitableCampaign(null)
			return
		}
		// An order with a donation looks up its own campaign instead of the general refresh.
		if (order.hasCharitableCampaign()) {
			fetchCharitableCampaign()
			return
		}
		val campaign = viewState.value.currentCharitableCampaign
		if (campaign != null) {
			// A current campaign without an id passes an empty id.
			applyCampaignUseCase(campaign.campaignId ?: "")
		}
		refreshCharitableCampaign()
	}

	// Every failure is reported and tracked before the branch is chosen, so codes that show
	// nothing are still logged.
	suspend fun handleCheckoutError(
		orderId: String,
		request: SubmitOrderRequest,
		failure: AppError,
		payments: List<Payment>
	) {
		errorLogger.reportError(IssueError(failure.copCode, failure.correlationId, ErrorSource.CHECKOUT, failure.message))
		analyticsClient.track(CheckoutErrorEvent(failure.correlationId, failure.copCode, failure.errorCode, failure.message))
		when (failure.errorCode) {
			// didNavigateToOrderStatus makes this run once: a repeat of the same failure only
			// logs. Unlike PAYMENT_METHOD_NOT_APPROVED, this branch keeps the card selection.
			ErrorCode.PAYMENT_UNSUCCESSFUL -> {
				if (!viewState.value.orderState.didNavigateToOrderStatus) {
					viewState.value = viewState.value.copy(orderState = viewState.value.orderState.copy(didNavigateToOrderStatus = true))
					paymentUnsuccessfulEvent.post(Unit)
					validateGiftCardBalance()
				}
			}
			// A closed-order response goes down the success path, using the payments that were
			// submitted.
			ErrorCode.ORDER_IS_CLOSED -> onOrderSubmitted(payments)
			ErrorCode.DELIVERY_CANCELLATION_FAILED -> {
				resetPaymentState()
				showDeliveryCancellationFailedDialog()
			}
			ErrorCode.PAYMENT_METHOD_NOT_APPROVED -> {
				resetPaymentState()
				if (!viewState.value.orderState.didNavigateToOrderStatus) {
					viewState.value = viewState.value.copy(orderState = viewState.value.orderState.copy(didNavigateToOrderStatus = true))
					paymentUnsuccessfulEvent.post(Unit)
					validateGiftCardBalance()
				}
			}
			ErrorCode.PURCHASE_NOT_APPROVED -> {
				resetPaymentState()
				showDeliveryCancellationFailedDialog()
			}
			// OK retries with the same request; processPayment rebuilds the payments and submits
			// again.
			ErrorCode.SEON_FINGERPRINT_NOT_ESTABLISHED -> {
				dialogEvents.post(
					DialogState(
						title = StringResourceHolder(R.string.seon_error_title),
						message = StringResourceHolder(R.string.seon_error_message),
						positiveButton = StringResourceHolder(R.string.okay),
						positiveAction = { processPayment(request) }
					)
				)
			}
			ErrorCode.PHONE_NUMBER_NOT_SUPPORTED_DELIVERY -> checkPhoneNumberSupport()
			ErrorCode.SUPPLIED_PAYMENT_AMOUNT_INVALID -> {
				showInvalidPaymentAmountDialog()
				refreshCheckout()
			}
			// OK selects the first gift card in walletCards, if there is one.
			ErrorCode.INSUFFICIENT_GIFT_CARD_BALANCE -> {
				dialogEvents.post(
					DialogState(
						title = StringResourceHolder(R.string.checkout_payment_insufficient_balance_title),
						message = StringResourceHolder(R.string.checkout_payment_insufficient_balance_message),
						positiveButton = StringResourceHolder(R.string.okay),
						positiveAction = { checkGiftCardPresence() }
					)
				)
			}
			// Passes the order id to orderEventUseCase, then leaves checkout with the error code
			// in the result bundle.
			ErrorCode.MENU_UNAVAILABLE -> {
				orderEventUseCase(OrderRequest(orderId))
				finishWithResult(ErrorCode.MENU_UNAVAILABLE)
			}
			ErrorCode.ONLINE_ORDERS_UNAVAILABLE -> {
				dialogEvents.post(
					DialogState(
						title = StringResourceHolder(R.string.checkout_location_unavailable_title),
						message = StringResourceHolder(R.string.checkout_location_unavailable_message),
						positiveButton = StringResourceHolder(R.string.find_a_chipotle),
						negativeButton = StringResourceHolder(R.string.close),
						// Find a restaurant: the checkout's restaurant locator.
						positiveAction = { EventBus.dispatch(this) { it.navigateExternal { ActionToFindARestaurantArgs(FulfilmentType.PICKUP) } } }
					)
				)
			}
			ErrorCode.ORDER_NOT_SUBMITTED_PAYMENT_COLLECTED -> {
				// Same exit as MENU_UNAVAILABLE, except that the order request is marked
				// localOnly.
				orderEventUseCase(OrderRequest(orderId, localOnly = true))
				finishWithResult(ErrorCode.ORDER_NOT_SUBMITTED_PAYMENT_COLLECTED)
			}
			// Pickup times are always refreshed. Delivery gets a fixed message; pickup names
			// pickupTimeText, or the generic pickup-time string when that text is null.
			ErrorCode.PICKUP_TIME_NOT_AVAILABLE -> {
				refreshPickupTimesEvent.post(Unit)
				pickupTimeUnavailableEvent.post(Unit)
				if (viewState.value.orderState.isDelivery) {
					showStandardSnackBar(R.string.checkout_delivery_time_not_available_error_message)
				} else {
					val pickupText = pickupTimeText
					val pickupTime: Any = if (pickupText != null) {
						StringResourceHolder(pickupText)
					} else {
						StringResourceHolder(R.string.pickup_time)
					}
					showStandardSnackBar(R.string.checkout_pickup_time_not_available_error_message, listOf(pickupTime))
				}
			}
			ErrorCode.DELIVERY_MINIMUM_NOT_MET -> {
				showGenericError(false)
				refreshCheckout()
			}
			// Returns to page 0 and clears the selected card index.
			ErrorCode.DELIVERY_UNAVAILABLE -> {
				deliveryUnavailableEvent.post(Unit)
				viewState.value = viewState.value.copy(currentPage = 0)
				resetPaymentState()
			}
			ErrorCode.DELIVERY_TIP_CANNOT_EXCEED_250 -> {
				dialogEvents.post(
					DialogState(
						title = StringResourceHolder(R.string.tip_too_much_title),
						message = StringResourceHolder(R.string.tip_too_much_message),
						positiveButton = StringResourceHolder(R.string.okay),
						positiveAction = { resetPaymentState() }
					)
				)
			}
			ErrorCode.UNABLE_TO_VALIDATE_GIFT_CARD_BALANCE -> {
				dialogEvents.post(
					DialogState(
						title = StringResourceHolder(R.string.checkout_secondary_payment_method_not_approve_title),
						message = StringResourceHolder(R.string.checkout_secondary_payment_method_not_approved_message),
						positiveButton = StringResourceHolder(R.string.okay),
						positiveAction = { resetPaymentState() }
					)
				)
			}
			ErrorCode.CREW_TIPPING_NOT_AVAILABLE -> crewTippingUnavailableEvent.post(Unit)
			else -> showGenericError(false)
		}
	}

	// Ignored while a submission is running, so the selection can't change mid-payment. The check
	// reads the current value; the change itself runs in a launched coroutine.
	fun launchIfIdle(index: Int) {
		if (viewState.value.progressPayment) return
		viewModelScope.launch { viewState.update { it.copy(authState = it.authState.copy(selectedIndex = index)) } }
	}

	// Only credit cards can match. On a match, the index is posted to both channels and the
	// pending token is cleared. With no match, or while walletCards is still unobserved, the token
	// is kept. Example: cards [gift, credit with token A] and token A post index 1. A null token
	// matches the first credit card whose token number is null.
	fun selectCardByToken(cardToken: String?) {
		var token = cardToken
		val cards = walletCards.value
		val cardIndex = cards.orEmpty().indexOfFirst { it.type == CardType.CREDIT_CARD && it.paymentCard?.tokenizedAccountNumber == cardToken }
		if (cardIndex > -1) {
			selectedIndex.post(cardIndex)
			selectedIndexAlt.post(cardIndex)
			token = null
		}
		this.selectedCardToken = token
	}

	// Fills the amount, card id, last four digits, provider id and the wallet-gift-card type;
	// every other positional field is null. The provider id is null when the state has no payment
	// provider.
	fun walletGiftCardPayment(card: PaymentCard, amount: Double): Payment {
		val paymentType = PaymentTypeCode.WALLET_GIFT_CARD.value
		val providerId = viewState.value.checkoutPaymentState.paymentProvider?.paymentProviderId
		return Payment(
			amount, null, card.cardId, null, null, null, null, null, null, null, card.lastFourAccountNumbers, null, null, null,
			providerId, paymentType, null, null, null, null
		)
	}

	// The signed message is sent as Base64 of its UTF-8 bytes, on a single line (NO_WRAP),
	// together with the token signature, the postal code, and the key and tag read from the parsed
	// message.
	fun googlePayPayment(result: GooglePayResponse, amount: Double): Payment {
		val token = result.googlePayToken
		// The signed message is parsed only to read ephemeralPublicKey and tag. The `!!` throws if
		// the adapter returns null for the JSON.
		val message = jsonConverter.adapter(GooglePaySignedMessage::class.java).fromJson(token.signedMessage)!!
		val paymentType = PaymentTypeCode.GOOGLE_PAY.value
		val encodedMessage = Base64.encodeToString(token.signedMessage.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
		val providerId = viewState.value.checkoutPaymentState.paymentProvider?.paymentProviderId
		return Payment(
			amount, null, null, null, null, null, result.postalCode, message.ephemeralPublicKey, null, null, null,
			"Sample Merchant", encodedMessage, token.signature, providerId, paymentType, null, message.tag, null, null
		)
	}

	// Copies name, token, brand, billing zip and last four digits from the token's card.
	fun oneTimeCardPayment(token: ChipotleCardToken, amount: Double): Payment {
		val paymentType = PaymentTypeCode.ONE_TIME_CREDIT_DEBIT_CARD.value
		val expiration = token.card.expiration
		val month = expiration?.month
		val year = expiration?.year?.takeLast(2)
		// mmyy, joined as AddPaymentViewModel joins it.
		val expirationDate = "$month$year"
		val info = token.card
		val providerId = viewState.value.checkoutPaymentState.paymentProvider?.paymentProviderId
		return Payment(
			amount, info.name, null, expirationDate, info.token, info.brand, info.billingZip, null,
			null, null, info.last4, null, null, null, providerId, paymentType, null, null, null, null
		)
	}

	// A missing card holder name becomes an empty string.
	fun walletCardPayment(card: PaymentCard, amount: Double): Payment {
		val paymentType = PaymentTypeCode.WALLET_CREDIT_DEBIT_CARD.value
		val providerId = viewState.value.checkoutPaymentState.paymentProvider?.paymentProviderId
		return Payment(
			amount, card.cardHolderName ?: "", card.cardId, null, null, null, null, null, null, null, card.lastFourAccountNumbers,
			null, null, null, providerId, paymentType, null, null, null, null
		)
	}

	// Looks up the campaign named by the order in orderState, not the general one.
	suspend fun fetchCharitableCampaign() {
		// A missing campaign id becomes an empty id.
		val result = groupOrderCampaignUseCase(viewState.value.orderState.order.charitableCampaignId() ?: "")
		if (result is ApiSuccess<*>) {
			viewState.value = viewState.value.withCharitableCampaign(result.value as CharitableCampaign)
		}
		// An UnknownErrorState leaves the current campaign as it is. Other errors clear it.
		if (result is Failure && result.error !is UnknownErrorState) {
			viewState.value = viewState.value.withCharitableCampaign(null)
		}
	}

	// Handles results like fetchCharitableCampaign does, but asks for the general campaign with no
	// id.
	suspend fun refreshCharitableCampaign() {
		val result = charitableCampaignUseCase(Unit)
		if (result is ApiSuccess<*>) {
			viewState.value = viewState.value.withCharitableCampaign(result.value as CharitableCampaign)
		}
		if (result is Failure && result.error !is UnknownErrorState) {
			viewState.value = viewState.value.withCharitableCampaign(null)
		}
	}

	// Picks the first gift card; it does not check that card's balance.
	fun checkGiftCardPresence() {
		val cards = walletCards.value
		val cardIndex = cards.orEmpty().indexOfFirst { it.type == CardType.GIFT_CARD }
		if (cardIndex > -1) {
			selectedIndex.post(cardIndex)
			selectedIndexAlt.post(cardIndex)
			noGiftCardFound = false
		} else
			noGiftCardFound = true
	}

	// Without a provider id, no Google Pay request is made and a generic error is shown instead.
	fun requestGooglePay(amount: Double) {
		val providerId = viewState.value.checkoutPaymentState.paymentProvider?.paymentProviderId ?: ""
		if (providerId.length == 0) {
			showGenericError(false)
			return
		}
		googlePayRequestEvent.post(GooglePayRequest(amount, providerId))
	}

	// The bundle always carries the reset flag set to true; the error key is added only when a
	// code is given. The result is posted before the close event.
	fun finishWithResult(result: ErrorCode?) {
		val bundle = bundleOf("result_reset_home_hub" to true)
		if (result != null) bundle.putString("result_checkout_error", result.value)
		resultEvents.post(bundle)
		closeEvents.post(true)
	}

	// For a signed-in profile, only the first payment's type decides which wallet id is recorded
	// as last used; any other type records nothing. Then, in this order: notify, send SUBMIT_ORDER
	// to the session, mark the state submitted, post the event, reset the stored markers, launch
	// task 8, and report the placed order.
	suspend fun onOrderSubmitted(payments: List<Payment>) {
		if (viewState.value.authState.profile != null) {
			val payment = payments.firstOrNull()
			val paymentType = payment?.paymentType
			// Google Pay has no wallet card of its own, so a fixed id is recorded for it.
			val walletCardId: Long? = if (paymentType == PaymentTypeCode.GOOGLE_PAY.value) {
				5000L
			} else if (paymentType == PaymentTypeCode.WALLET_CREDIT_DEBIT_CARD.value) {
				payment?.chipotleWalletId
			} else if (paymentType == PaymentTypeCode.WALLET_GIFT_CARD.value) {
				payment?.chipotleWalletId
			} else {
				null
			}
			if (walletCardId != null) {
				lastPaymentUseCase(walletCardId)
			}
		}
		notificationSender(Unit)
		fulfilmentTriggerUseCase(CheckoutInput.SUBMIT_ORDER)
		val current = viewState.value
		// The submitted flag is set before the event is posted, so observers see the updated
		// state.
		viewState.value = current.copy(orderState = current.orderState.copy(isSubmitted = true))
		orderSubmittedEvent.post(Unit)
		// Stores the submission time as local time without a zone, and removes the other stored
		// timestamps and fetch-success flags.
		val timestamp = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss")
		keyValueStore.putString("recent_order_time_stamp", timestamp)
		keyValueStore.remove("recent_time_stamp")
		keyValueStore.remove("fav_time_stamp")
		keyValueStore.remove("fav_fetch_success")
		keyValueStore.remove("recent_fetch_success")
		keyValueStore.remove("has_seen_digital_ordering_off_warning")
		viewModelScope.launch(block = CheckoutTasks(this, null, 8))
		val order = viewState.value.orderState.order
		if (order != null) {
			orderPlacedUseCase(order)
		}
	}

	// Does nothing on page 0. On any other page, it opens the restaurant finder for pickup.
	fun checkBalanceStatus() {
		if (viewState.value.currentPage == 0) return
		EventBus.dispatch(this) { it.navigateExternal { ActionToFindARestaurantArgs(FulfilmentType.PICKUP) } }
	}

	// Called after payment failures and by removeDonation.
	suspend fun validateGiftCardBalance() {
		if (viewState.value.orderState.order.hasCharitableCampaign()) {
			// For an order with a donation, its campaign is removed before the campaign is cleared.
			// The campaign is cleared in every case.
			groupOrderPaymentUseCase(viewState.value.orderState.order.charitableCampaignId() ?: "")
		}
		viewState.value = viewState.value.withCharitableCampaign(null)
	}

	// Clears only the selected card index; the card lists and provider stay.
	fun resetPaymentState() {
		viewState.update { it.copy(authState = it.authState.copy(selectedIndex = null)) }
	}

	// Fire-and-forget: it returns before task 10 has done anything.
	fun refreshCheckout() {
		viewModelScope.launch(block = CheckoutTasks(this, null, 10))
	}

	fun showDeliveryCancellationFailedDialog() {
		dialogEvents.post(
			DialogState(
				title = StringResourceHolder(R.string.oh_bummer),
				message = StringResourceHolder(R.string.delivery_cancellation_failed_error_message),
				positiveButton = StringResourceHolder(R.string.switch_to_pickup),
				negativeButton = StringResourceHolder(R.string.cancel),
				// Switches to pickup (the twin's selectPickupFulfilment); already on pickup, nothing is needed.
				positiveAction = { if (viewState.value.currentPage != 0) EventBus.dispatch(this) { it.navigateExternal { ActionToFindARestaurantArgs(FulfilmentType.PICKUP) } } }
			)
		)
	}

	fun showInvalidPaymentAmountDialog() {
		dialogEvents.post(
			DialogState(
				title = StringResourceHolder(R.string.checkout_payment_amount_invalid_title),
				message = StringResourceHolder(R.string.checkout_payment_amount_invalid_message),
				positiveButton = StringResourceHolder(R.string.okay)
			)
		)
	}

	// On success, shows a dialog asking for a new number. The subtitle shows the stored number
	// only when that number is not blank. Input is checked against the current restaurant's
	// country code, and Save refreshes checkout.
	suspend fun checkPhoneNumberSupport() {
		when (val result = fulfilmentUseCase(Unit)) {
			is ApiSuccess<*> -> {
				val phoneNumber = (result.value as Fulfilment).deliveryAddress?.phoneNumber
				dialogEvents.post(
					DialogState(
						title = StringResourceHolder(R.string.phone_number_not_supported_title),
						subtitle = if (phoneNumber.isNullOrBlank()) null else StringResourceHolder(R.string.phone_number_not_supported_subtitle, listOf(phoneNumber)),
						message = StringResourceHolder(R.string.phone_number_not_supported_message),
						positiveButton = StringResourceHolder(R.string.save),
						inputRequest = InputRequest(
							hint = StringResourceHolder(R.string.phone_number_not_supported_hint),
							error = StringResourceHolder(R.string.phone_number_not_supported_incomplete_error),
							emptyError = StringResourceHolder(R.string.phone_number_not_supported_empty_error),
							// An empty or incomplete number gets its own error; a valid one none.
							validation = { phone -> if (phone.isBlank()) StringResourceHolder(R.string.phone_number_not_supported_empty_error) else if (!phone.isValidPhone(viewState.value.appContext.currentRestaurantCountry.countryCode)) StringResourceHolder(R.string.phone_number_not_supported_incomplete_error) else null },
							inputType = 3
						),
						negativeButton = StringResourceHolder(R.string.cancel),
						positiveAction = { refreshCheckout() },
						icon = ImageResourceHolder(R.drawable.ic_circle_close),
						iconGravity = 2
					)
				)
			}
			is Failure -> {
				// An UnknownErrorState shows nothing. Other errors run an availability check.
				when (result.error) {
					is UnknownErrorState -> {}
					else -> showGenericError(false)
				}
			}
		}
	}

	// The task gets the request both directly and inside a mutable Ref holder that starts out
	// holding the same request.
	fun submitOrder(orderId: String, request: SubmitOrderRequest, payments: List<Payment>) {
		val requestRef = Ref.ObjectRef<SubmitOrderRequest>()
		requestRef.element = request
		val submitJob = viewModelScope.launch(block = SubmitOrderTask(this, request, requestRef, payments, orderId, null))
		// These run right after launching, not after submission finishes: the pending request is
		// cleared and the in-progress flag raised while the task runs; the flag drops when the task
		// ends, however it ends.
		paymentRequestState = null
		viewState.value = viewState.value.copy(progressPayment = true)
		submitJob.invokeOnCompletion { viewState.update { it.copy(progressPayment = false) } }
	}

	// A free order is submitted with no payments, whatever card is chosen. Google Pay only posts a
	// request, so no order is submitted here, and paymentRequestState keeps the request. Example:
	// gift card primary 10.0 plus credit secondary 5.0 submits two payments, 10.0 and 5.0. A gift
	// card alone pays the full order total.
	fun processPayment(request: SubmitOrderRequest) {
		val primaryCard = request.primaryPaymentCard
		val orderId = viewState.value.orderState.order?.orderId ?: ""
		val orderTotal = viewState.value.orderState.order?.orderTotalAmount.orZero()
		this.paymentRequestState = PaymentRequestState(request, orderId, orderTotal)
		if (request.isFreeOrder) {
			submitOrder(orderId, request, emptyList())
			return
		}
		when (primaryCard?.type) {
			// With no primary card, nothing is submitted, but paymentRequestState stays set.
			null -> return
			CardType.GOOGLE_PAY -> {
				requestGooglePay(viewState.value.orderState.order?.orderTotalAmount.orZero())
			}
			CardType.GIFT_CARD -> {
				val secondaryCard = request.secondaryPaymentCard
				val secondaryAmount = request.secondaryPaymentAmount
				if (secondaryCard == null) {
					val giftCardAmount = viewState.value.orderState.order?.orderTotalAmount.orZero()
					submitOrder(orderId, request, listOf(walletGiftCardPayment(primaryCard?.paymentCard!!, giftCardAmount)))
					return
				}
				val secondaryType = secondaryCard.type
				// Only the secondary amount is requested from Google Pay; no gift card payment is
				// built at this point.
				if (secondaryType == CardType.GOOGLE_PAY) {
					requestGooglePay(secondaryAmount)
					return
				}
				val giftCardPayments = listOf(walletGiftCardPayment(primaryCard?.paymentCard!!, request.primaryPaymentAmount))
				// A secondary card of any other type leaves the gift card as the only payment.
				val secondaryPayments = when (secondaryType) {
					CardType.CREDIT_CARD -> listOf(walletCardPayment(secondaryCard.paymentCard!!, secondaryAmount))
					CardType.ONE_TIME -> listOf(oneTimeCardPayment(secondaryCard.oneTimeCardToken!!, secondaryAmount))
					else -> emptyList()
				}
				submitOrder(orderId, request, giftCardPayments + secondaryPayments)
			}
			CardType.CREDIT_CARD -> {
				submitOrder(orderId, request, listOf(walletCardPayment(primaryCard?.paymentCard!!, orderTotal)))
			}
			CardType.ONE_TIME -> {
				submitOrder(orderId, request, listOf(oneTimeCardPayment(primaryCard?.oneTimeCardToken!!, orderTotal)))
			}
			else -> {
				// A stored one-time card (twin: getOneTimePaymentUseCase) pays the primary amount; without one nothing is placed and a generic error is shown.
				viewModelScope.launch {
					val result = cardTokenFetcher(Unit)
					if (result is ApiSuccess<*>) {
						submitOrder(orderId, request, listOf(oneTimeCardPayment(result.data as ChipotleCardToken, request.primaryPaymentAmount)))
					} else {
						showGenericError(false)
					}
				}
			}
		}
	}

	// The posted flag is read from the state after the new location is stored.
	fun updateLocation(location: Location) {
		viewState.value = viewState.value.copy(userLocation = location)
		outsideDeliveryRangeEvent.post(viewState.value.isOutsideDeliveryRange)
	}

	// The ordering-status check runs once, under its key; task 6 runs on every resume. After a
	// submission, the flag is cleared before closing, so a later resume doesn't close again.
	override fun onResume(owner: LifecycleOwner) {
		launchOnce("checkOrderingStatus", false, CheckoutTasks(this, null, 5))
		viewModelScope.launch(block = CheckoutTasks(this, null, 6))
		if (viewState.value.orderState.isSubmitted) {
			viewState.update { it.copy(orderState = it.orderState.copy(isSubmitted = false)) }
			closeEvents.post(true)
		}
	}

	// The donation option (view_make_charitable_donation): it is checked while the order carries a
	// donation, or once picked when there is no campaign to add; the amount line shows the order's
	// donation in the restaurant's currency and is hidden while there is none.
	val donationSelected = MutableStateFlow(false)
	// Example: an order without a donation with selected true shows checked; an order with a
	// donation shows checked whatever selected is.
	val isDonationChecked = toLiveValue(combine(viewState, donationSelected) { state, selected -> state.order.hasCharitableCampaign() || selected })
	// Formatted with the state's environment; it is null, so hidden, when the order has no
	// donations.
	val donationAmountText = toLiveValue(mapState(viewState) { state ->
		state.order?.donations?.firstOrNull()?.donationAmount?.let { StringResourceHolder(PriceFormatter.format(it, state.environment)) }
	})

	fun setDonationSelected(selected: Boolean) {
		donationSelected.value = selected
	}

	// Adds the campaign's donation to the order; the order update then refreshes the campaign.
	fun addDonation(campaign: CharitableCampaign) {
		// Launched and not awaited; a failure here does not change the state directly.
		viewModelScope.launch { accountManager(campaign) }
	}

	// Takes the donation off the order and clears the campaign (validateGiftCardBalance's body).
	fun removeDonation() {
		// The local pick is cleared first. The box then stays checked only while the order still
		// carries a donation.
		donationSelected.value = false
		viewModelScope.launch { validateGiftCardBalance() }
	}

}

// A projection of the view state, and that projection as LiveData for the screen to observe.
private fun <T, R> mapState(state: StateFlow<T>, transform: (T) -> R): Flow<R> = state.map { transform(it) }

/**
 * asLiveData collects only while the LiveData has active observers, so value is null until the
 * screen observes it.
 */
private fun <R> toLiveValue(flow: Flow<R>): LiveData<R> = flow.asLiveData()
