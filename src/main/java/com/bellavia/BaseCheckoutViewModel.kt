/*
 * Holds the checkout screen's state in one ObservableState and exposes each part of it to the UI
 * as a derived LiveData that emits only when that part changes. State-changing methods read the
 * current state, build a changed copy and write it back. Guest fields are validated on demand,
 * payment options and cards are edited as copies of paymentCardsState, and signals leave through
 * the EventChannel fields, analytics through eventChannel.track and dialogs through dialogEvents.
 * Subclasses supply setEnabled and may override the tab and country hooks.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.LiveData as EventLiveData
import com.bellavia.CheckoutEnvironment
import com.bellavia.CheckoutState as BaseCheckoutTabState

abstract class BaseCheckoutViewModel(
    appContext: AppContext,
    val repository: CheckoutEnvironment,
    val settings: GuestInfoPrefillUseCase,
    val eventChannel: AnalyticsTracker4,
    val dataSource: LoyaltyRepository,
    val resourceProvider: PreferencesStore) : BaseViewModel() {

    /**
     * Set to true by setFulfilmentType; nothing in this class resets it.
     */
    var fulfilmentChanged: Boolean = false

    /**
     * Starts from a READY status, a GuestState with three empty strings and false flags, and a
     * PaymentCardsState built from the same appContext; every LiveData below derives from this one
     * source.
     */
    public final val uiState: ObservableState<BaseCheckoutTabState> = ObservableState(BaseCheckoutTabState(appContext, false, 0, false, null, GuestState("", "", "", false, false, false, null, null, null, null), false, null, PaymentCardsState(appContext), LoadStatus.READY, null))
    /**
     * Each derived field maps uiState to one value and passes it through distinctUntilChanged, so
     * observers hear only when that value changes by equals, not on every state write.
     */
    public final val isLoading: EventLiveData<Boolean> = uiState.map { it.progress }.distinctUntilChanged()
    public final val showWarning: EventLiveData<Boolean> = uiState.map { it.paymentCardsState.hasUnbalancedGiftCard }.distinctUntilChanged()
    public final val notice: EventLiveData<StringResourceHolder?> = uiState.map { it.tipHint }.distinctUntilChanged()
    public final val displayCountry: EventLiveData<AppCountry> = uiState.map { it.appContext.currentRestaurantCountry }.distinctUntilChanged()
    public final val googlePaySelected: EventLiveData<Boolean> = uiState.map { it.paymentCardsState.isGooglePaySelected }.distinctUntilChanged()
    public final val paymentStatus: EventLiveData<LoadStatus> = uiState.map { it.status }.distinctUntilChanged()
    public final val order: EventLiveData<Order?> = uiState.map { it.order }.distinctUntilChanged()
    public final val detailValue: EventLiveData<String> = uiState.map { it.summary }.distinctUntilChanged()
    public final val paymentCardsState: EventLiveData<PaymentCardsState> = uiState.map { it.paymentCardsState }.distinctUntilChanged()
    public final val paymentMessage: EventLiveData<StringResourceHolder> = uiState.map { it.paymentLabel }.distinctUntilChanged()
    /**
     * buildPaymentHolder runs on each state write; results equal to the last one are dropped.
     */
    public final val pickupTime: EventLiveData<StringResourceHolder> = uiState.map { it.buildPaymentHolder() }.distinctUntilChanged()
    public final val freeOrderSubtitle: StringResourceHolder = StringResourceHolder(R.string.checkout_free_order_subtitle)
    public final val address: EventLiveData<StringResourceHolder> = uiState.map { it.doorInstruction }.distinctUntilChanged()
    public final val guestState: EventLiveData<GuestState> = uiState.map { it.guestState }.distinctUntilChanged()
    /** The guest phone as typed and formatted (the guest form's phone field, PickupGuestInfoBinding). */
    public final val guestPhone: EventLiveData<String> = uiState.map { it.guestState.guestPhone }.distinctUntilChanged()

    init {
        // Built but never kept.
        uiState.map { it.profile }.distinctUntilChanged()
    }

    public final val selectedOption: EventLiveData<String?> = uiState.map { it.paymentCardsState.selectedSecondaryPaymentCardKey }.distinctUntilChanged()
    public final val options: EventLiveData<List<RadioOption>> = uiState.map { it.paymentCardsState.options }.distinctUntilChanged()
    public final val paymentMethods: EventLiveData<List<Card>> = uiState.map { it.paymentCardsState.paymentCards }.distinctUntilChanged()
    public final val requiresPayment: EventLiveData<Boolean> = uiState.map { it.isPaymentAllowed }.distinctUntilChanged()
    public final val warning: EventLiveData<StringResourceHolder?> = uiState.map { it.paymentCardsState.addPaymentText }.distinctUntilChanged()
    public final val showDisclaimer: EventLiveData<Boolean> = uiState.map { it.paymentCardsState.showSecondaryPayments }.distinctUntilChanged()
    public final val isPickupOrder: EventLiveData<Boolean> = uiState.map { it.paymentCardsState.isPickupOrder }.distinctUntilChanged()
    public final val isCheckoutReady: EventLiveData<Boolean> = uiState.map { it.isCheckoutReady }.distinctUntilChanged()
    /** The payment options' radio group reports the chosen option's key here (CheckoutPaymentBindingImpl). */
    public final val optionSelectedListener: MessageSink = MessageSink { key -> selectOption(key) }
    public final val isAutoSelected: EventLiveData<Boolean> = uiState.map { it.isAutoSelected }.distinctUntilChanged()
    /**
     * Card payment shows only when payment is allowed and the order is not a pickup order; for
     * example, allowed but pickup gives false.
     */
    public final val showCardPayment: EventLiveData<Boolean> = uiState.map { it.isPaymentAllowed && !it.paymentCardsState.isPickupOrder }.distinctUntilChanged()
    /**
     * Paying is blocked while the card list refreshes, even when payment is allowed.
     */
    public final val canPay: EventLiveData<Boolean> = uiState.map { !it.paymentCardsState.refreshing && it.isPaymentAllowed }.distinctUntilChanged()
    /**
     * Of these channels, only resetTrigger is emitted in this class, by setSelectedIndex on each
     * real page change.
     */
    public final val refreshTrigger: EventChannel<Any?> = EventChannel(1)
    public final val submitTrigger: EventChannel<Any?> = EventChannel(1)
    public final val clearTrigger: EventChannel<Any?> = EventChannel(1)
    public final val retryTrigger: EventChannel<Any?> = EventChannel(1)
    public final val resetTrigger: EventChannel<Any?> = EventChannel(1)
    public final val switchToCurbsideEvent: EventChannel<Any?> = EventChannel(1)
    public final val switchToPickupEvent: EventChannel<Any?> = EventChannel(1)
    /**
     * Gets this view model so card-item actions can call back into it.
     */
    public final val addressListener = CheckoutCardItemListener(this)

    /** Set when an add-payment button of the card list is tapped (CheckoutCardItemListener). */
    public var addingCard: Boolean = false

    /**
     * The state update each tab runs on its lifecycle callback: the screen shown again starts from
     * a ready status, so an earlier submit's ERROR status does not stay on it.
     */
    public val screenStartedUpdate: (BaseCheckoutTabState) -> BaseCheckoutTabState = { it.withStatus(LoadStatus.READY) }

    /**
     * Navigation is dispatched through EventBus with the chosen type in
     * ActionToFindARestaurantArgs; the flag is set after the dispatch.
     */
    public fun setFulfilmentType(type: FulfilmentType) {
        EventBus.dispatch(this) { it.navigateExternal { ActionToFindARestaurantArgs(type) } }
        this.fulfilmentChanged = true
    }

    /**
     * Reads the order through the derived order LiveData and tracks CheckoutRestaurantEvent only
     * when both the order and its restaurantId are present.
     */
    public open fun publishOrderNumber() {
        val order = this.order.getValue() as Order?
        if (order != null) {
            val restaurantId = order.restaurantId
            if (restaurantId != null) {
                val intValue = restaurantId.toInt()
                val evt = CheckoutRestaurantEvent(intValue)
                this.eventChannel.track(evt)
            }
        }
    }

    /**
     * Does nothing when the index is already current, so re-selecting a tab neither resets nor
     * tracks. Otherwise it emits resetTrigger, stores the page, then tracks: index 0 publishes the
     * order's restaurant, any other index OTHER_TAB. For example, moving from 0 to 2 resets and
     * tracks OTHER_TAB.
     */
    public fun setSelectedIndex(index: Int) {
        val currentPage = (uiState.getValue() as BaseCheckoutTabState).currentPage
        if (currentPage == index) return
        this.resetTrigger.emit(Unit)
        this.uiState.setValue((uiState.getValue() as BaseCheckoutTabState).copy(currentPage = index))
        if (index == 0) {
            publishOrderNumber()
        } else {
            this.emitDefaultEvent()
        }
    }

    /**
     * Open so a tab can send its own event instead of OTHER_TAB.
     */
    public open fun emitDefaultEvent() {
        val evt = CheckoutTabEvent.OTHER_TAB
        this.eventChannel.track(evt)
    }

    /**
     * Does nothing here; open so subclasses may react to a country change.
     */
    public open fun onAppCountryChanged(appCountry: AppCountry) {
    }

    /**
     * Each concrete checkout tab must supply this.
     */
    public abstract fun setEnabled(enabled: Boolean)

    public fun loadInitialData() {
        // Launched in viewModelScope, so the prefill coroutine is cancelled when the view model is
        // cleared.
        this.viewModelScope.launch { GuestInfoPrefillCoroutine(this@BaseCheckoutViewModel, 1)() }
    }

    /**
     * With ignoreIfEmpty and an empty name the result returns without a state write, so a blank
     * field shows no error yet; otherwise the validity is written into the guest state first.
     */
    public fun validateName(ignoreIfEmpty: Boolean): Boolean {
        val name = (uiState.getValue() as BaseCheckoutTabState).guestState.guestName
        val valid = name.isValidName()
        return if (name.length == 0 && ignoreIfEmpty) {
            valid
        } else {
            uiState.update { it.withNameValidity(valid) }
            valid
        }
    }

    /**
     * Same empty-field rule as validateName; in addition, an email starting with '+' is tracked as
     * PLUS_PREFIX, only on the path that writes validity.
     */
    public fun validateEmail(ignoreIfEmpty: Boolean): Boolean {
        val email = (uiState.getValue() as BaseCheckoutTabState).guestState.guestEmail
        val valid = email.isValidEmail()
        if (email.length == 0 && ignoreIfEmpty) {
            return valid
        } else {
            uiState.update { it.withEmailValidity(valid) }
            if (email.startsWith("+")) {
                val evt = GuestInfoEvent.PLUS_PREFIX
                eventChannel.track(evt)
            }
            return valid
        }
    }

    /**
     * Checks the guest phone against the base country's code; an empty phone with ignoreIfEmpty
     * returns without a state write.
     */
    public fun validatePostalCode(ignoreIfEmpty: Boolean): Boolean {
        val phone = (uiState.getValue() as BaseCheckoutTabState).guestState.guestPhone
        val country = (uiState.getValue() as BaseCheckoutTabState).appContext.baseCountry.countryCode
        val valid = phone.isValidPhone(country)
        return if (phone.length == 0 && ignoreIfEmpty) {
            valid
        } else {
            uiState.setValue((uiState.getValue() as BaseCheckoutTabState).withGuestValidity(!valid))
            valid
        }
    }

    /**
     * Builds one RadioOption per entry in the map's iteration order, using the pair's first value
     * as the label and its second as optional secondary text; a null second gives an option with
     * no secondary holder.
     */
    public fun setItemsByKey(items: Map<String, Pair<*, *>>) {
        val options = ArrayList<RadioOption>(items.size)
        for (entry in items.entries) {
            val key = entry.key
            val label = StringResourceHolder(entry.value.first)
            // A second value that is not a CharSequence throws ClassCastException here.
            val secondaryText = entry.value.second as CharSequence?
            val secondaryHolder = if (secondaryText != null) {
                StringResourceHolder(secondaryText)
            } else {
                null
            }
            val option = RadioOption(key, label, secondaryHolder)
            options.add(option)
        }
        // withPaymentCard(null, null) is applied before the options are replaced; these are two
        // separate writes, so observers may see the first alone.
        uiState.setValue((uiState.getValue() as BaseCheckoutTabState).withPaymentCard(null, null))
        val state = uiState.getValue() as BaseCheckoutTabState
        uiState.setValue(state
            .copy(
                paymentCardsState =
                    state.paymentCardsState.copy(options = options)
            )
        )
    }

    /** Marks the payment option with this key as the chosen one. */
    public fun selectOption(key: String?) {
        val state = uiState.getValue() as BaseCheckoutTabState
        // Only the key is stored; nothing checks that an option with it exists, and null is stored
        // as is.
        uiState.setValue(state.copy(paymentCardsState = state.paymentCardsState.copy(selectedSecondaryPaymentCardKey = key)))
    }

    /**
     * Removes the saved card through the repository while the progress shows; a failure other than
     * a cancellation shows the generic error.
     */
    public suspend fun removeCard(card: Card) {
        // Progress goes on before the repository call and off after any returned result; a card
        // without paymentCard sends the fallback id and method.
        uiState.setValue((uiState.getValue() as BaseCheckoutTabState).withProgress(true))
        val result = repository.execute(
            CardPaymentData(
                cardId = card.paymentCard?.cardId ?: 0L,
                paymentMethod = card.paymentCard?.paymentMethod ?: ""
            )
        )
        // Cancellation failures are ignored so a cancelled removal shows no error; every other
        // failure shows it.
        if (result is Failure && result.error !is CancellationError) {
            showGenericError(false)
        }
        uiState.setValue((uiState.getValue() as BaseCheckoutTabState).withProgress(false))
    }

    /** Drops the one-time payment, which no server keeps, from the checkout's cards and selection. */
    public fun removeOneTimePayment() {
        val state = uiState.getValue() as BaseCheckoutTabState
        val cards = state.paymentCardsState
        val selected = cards.selectedCard
        // Drops every ONE_TIME card from the list and clears the selection only if it is one; a
        // selected saved card stays selected.
        uiState.setValue(state.copy(paymentCardsState = cards.copy(
            paymentCards = cards.paymentCards.filter { it.type != CardType.ONE_TIME },
            selectedCard = if (selected?.type == CardType.ONE_TIME) null else selected)))
    }

    public fun showRemoveCardDialog(cardName: StringResourceHolder, onRemove: () -> Unit) {
        val titleRes = StringResourceHolder(R.string.payment_methods_remove_card_title)
        val cancelLabel = StringResourceHolder(R.string.cancel)
        val removeLabel = StringResourceHolder(R.string.remove)
        // The removal runs only from the dialog's positive Remove button; no negative action is
        // set.
        val confirmAction: () -> Unit = { onRemove() }
        val state = DialogState(
            title = titleRes,
            message = cardName,
            positiveButton = removeLabel,
            negativeButton = cancelLabel,
            positiveAction = confirmAction)
        dialogEvents.emit(state)
    }
}
