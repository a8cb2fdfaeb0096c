package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

abstract class BaseCheckoutViewModel(
    appContext: AppContext,
    val repository: CheckoutRepository,
    val settings: GuestInfoPrefillUseCase,
    val eventChannel: AnalyticsTracker4,
    val dataSource: LoyaltyRepository,
    val resourceProvider: PreferencesStore) : BaseViewModel() {

    /**
     * Becomes true after setFulfilmentType and is never reset in this class.
     */
    var fulfilmentChanged: Boolean = false

    /**
     * Every EventLiveData below is a projection of this single state, so each change goes through
     * setValue or update here.
     */
    public final val uiState: ObservableState<BaseCheckoutTabState> = ObservableState(BaseCheckoutTabState(appContext, false, 0, false, null, GuestState("", "", "", false, false, false, null, null, null, null), false, null, PaymentCardsState(appContext), LoadStatus.READY, null))
    public final val isLoading: EventLiveData<Boolean> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(21)))
    public final val title: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(8)))
    public final val subtitle: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(14)))
    public final val pickupLabel: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(15)))
    public final val secondaryButton: EventLiveData<BaseCheckoutSecondaryButtonState> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(16)))
    public final val errorMessage: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(17)))
    public final val order: EventLiveData<Order> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(18)))
    public final val totals: EventLiveData<Totals> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(19)))
    public final val promoCode: EventLiveData<PromoCodeState> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(20)))
    public final val paymentMethod: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, OwnerObserver(this, 2)))
    public final val pickupTime: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, UiStateMapper(29)))
    public final val freeOrderSubtitle: StringResourceHolder = StringResourceHolder(R.string.checkout_free_order_subtitle)
    public final val address: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, OwnerObserver(this, 1)))
    public final val contactInfo: EventLiveData<GuestState> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(0)))

    init {
        // Built but never kept.
        StateOps.flatten(StateOps.map(uiState, FieldSelector3(1)))
    }

    public final val tipAmount: EventLiveData<TipAmountState> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(2)))
    public final val rewards: EventLiveData<RewardsState> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(3)))
    public final val deliveryFee: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(4)))
    public final val taxes: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(5)))
    public final val discount: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(6)))
    public final val cartItems: EventLiveData<CartItemsState> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(7)))
    public final val fees: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(9)))
    public final val loyalty: EventLiveData<PromoCodeState> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(10)))
    public final val changeListener = ViewModelCallback(this, 15)
    public final val eta: EventLiveData<StringResourceHolder> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(11)))
    public final val availableSlots: EventLiveData<AvailableSlotsState?> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(12)))
    public final val selectedSlot: EventLiveData<CheckoutTimeSlot?> = StateOps.flatten(StateOps.map(uiState, FieldSelector3(13)))
    /**
     * Plain triggers that carry no state; each emit is a one-shot signal to observers.
     */
    public final val refreshTrigger: EventLiveData<Unit> = EventLiveData(1)
    public final val submitTrigger: EventLiveData<Unit> = EventLiveData(1)
    public final val clearTrigger: EventLiveData<Unit> = EventLiveData(1)
    public final val retryTrigger: EventLiveData<Unit> = EventLiveData(1)
    public final val resetTrigger: EventLiveData<Unit> = EventLiveData(1)
    public final val addressListener = ItemEventListener(this, 0)

    public fun setFulfilmentType(type: FulfilmentType) {
        // The type change is dispatched before the flag is set, so anything run during dispatch
        // still sees the old flag.
        EventBus.dispatch(this, NavigateAction(type, 0))
        this.fulfilmentChanged = true
    }

    public open fun publishOrderNumber() {
        val order = this.order.getValue() as Order?
        if (order != null) {
            val restaurantId = order.restaurantId
            if (restaurantId != null) {
                // Throws NumberFormatException if the restaurant id is not numeric.
                val intValue = restaurantId.toInt()
                val evt = CheckoutRestaurantEvent(intValue)
                this.eventChannel.track(evt)
            }
        }
    }

    public fun setSelectedIndex(index: Int) {
        val currentPage = (uiState.getValue() as BaseCheckoutTabState).currentPage
        // Reselecting the current page returns early, so no reset or analytics event fires.
        if (currentPage == index) return
        // Reset is emitted before the page changes so observers clear state tied to the old page.
        this.resetTrigger.emit(Unit)
        this.uiState.setValue((uiState.getValue() as BaseCheckoutTabState).copy(currentPage = index))
        // Page 0 reports the order's restaurant; every other page sends the generic tab event.
        if (index == 0) {
            publishOrderNumber()
        } else {
            this.emitDefaultEvent()
        }
    }

    public open fun emitDefaultEvent() {
        val evt = CheckoutTabEvent.OTHER_TAB
        this.eventChannel.track(evt)
    }

    public open fun onAppCountryChanged(appCountry: AppCountry) {
    }

    public abstract fun setEnabled(enabled: Boolean)

    public fun loadInitialData() {
        this.viewModelScope.launch(block = GuestInfoPrefillCoroutine(this, null, 1))
    }

    public fun validateName(ignoreIfEmpty: Boolean): Boolean {
        val name = (uiState.getValue() as BaseCheckoutTabState).guestState.guestName
        val valid = PhoneUtils.isValidName(name)
        // An empty name with ignoreIfEmpty returns the result without writing it into state, so no
        // error appears for an untouched field; the same pattern holds in the two validators
        // below.
        return if (name.length == 0 && ignoreIfEmpty) {
            valid
        } else {
            uiState.update(StateUpdate(valid, 3))
            valid
        }
    }

    public fun validateEmail(ignoreIfEmpty: Boolean): Boolean {
        val email = (uiState.getValue() as BaseCheckoutTabState).guestState.guestEmail
        val valid = PhoneUtils.isValidEmail(email)
        if (email.length == 0 && ignoreIfEmpty) {
            return valid
        } else {
            uiState.update(StateUpdate(valid, 1))
            // A leading plus in an email is tracked separately whether or not the email is valid.
            if (StringUtils3.startsWith(email, "+", false)) {
                val evt = GuestInfoEvent.PLUS_PREFIX
                eventChannel.track(evt)
            }
            return valid
        }
    }

    public fun validatePostalCode(ignoreIfEmpty: Boolean): Boolean {
        // This checks the guest phone against the configured country, despite the method name.
        val phone = (uiState.getValue() as BaseCheckoutTabState).guestState.guestPhone
        val country = (uiState.getValue() as BaseCheckoutTabState).appContext.getConfig().getCountry()
        val valid = PhoneUtils.isValidPhone(phone, country)
        return if (phone.length == 0 && ignoreIfEmpty) {
            valid
        } else {
            // The flag is stored inverted, so it is true when the phone is invalid.
            uiState.setValue((uiState.getValue() as BaseCheckoutTabState).withGuestValidity(!valid))
            valid
        }
    }

    public fun setItemsByKey(items: Map<String, Pair<*, *>>) {
        // Map iteration order decides the order of the radio options.
        val options = ArrayList<RadioOption>(items.size)
        for (entry in items.entries) {
            val key = entry.key
            val label = StringResourceHolder(entry.value.first)
            // A null second element gives an option with no secondary text; a non-null one that is
            // not a CharSequence throws.
            val secondaryText = entry.value.second as CharSequence?
            val secondaryHolder = if (secondaryText != null) {
                StringResourceHolder(secondaryText)
            } else {
                null
            }
            val option = RadioOption(key, label, secondaryHolder)
            options.add(option)
        }
        // The selected card is cleared before the options are replaced, so no selection can refer
        // to an option that has gone.
        uiState.setValue((uiState.getValue() as BaseCheckoutTabState).withPaymentCard(null, null))
        // The state is read again because the line above replaced it.
        val state = uiState.getValue() as BaseCheckoutTabState
        uiState.setValue(state
            .copy(
                paymentCardsState =
                    state.paymentCardsState.copy(options = options)
            )
        )
    }

    public fun showRemoveCardDialog(cardName: StringResourceHolder, onRemove: () -> Unit) {
        val titleRes = StringResourceHolder(R.string.payment_methods_remove_card_title)
        val cancelLabel = StringResourceHolder(R.string.cancel)
        val removeLabel = StringResourceHolder(R.string.remove)
        // onRemove runs only from the positive button; cancel dismisses without calling it.
        val confirmAction = PayloadAction(onRemove, 3)
        val state = DialogState(
            title = titleRes,
            message = cardName,
            positiveButton = removeLabel,
            negativeButton = cancelLabel,
            positiveAction = confirmAction)
        dialogEvents.emit(state)
    }
}
