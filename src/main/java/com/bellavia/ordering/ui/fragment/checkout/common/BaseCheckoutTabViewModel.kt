/*
 * Base for the checkout tab screens: it keeps all checkout data in one CheckoutState holder and
 * exposes it as distinct LiveData projections for the views. It also exposes event channels for
 * navigation, errors, validation, snackbars and tab changes. Methods change the state only through
 * CheckoutAction values, so the projections update on their own. It validates the contact form
 * fields, turns saved cards into selectable items, switches tabs with analytics logging and opens
 * the fulfilment screen. Subclasses must implement setSubmitEnabled and may override
 * onCountryChanged, logScreenView and logOrderTotal.
 */
package com.bellavia.ordering.ui.fragment.checkout.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import kotlin.Pair as BundlePair
import com.bellavia.CheckoutAction
import com.bellavia.CheckoutSelectors
import com.bellavia.CheckoutState
import com.bellavia.CheckoutTabDirections
import com.bellavia.ContactForm
import com.bellavia.CoroutineLauncher
import com.bellavia.AppCountry as CountryCode
import com.bellavia.DeleteCardUseCase
import com.bellavia.DeleteOneTimePaymentUseCase
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.DialogState
import com.bellavia.EventChannel
import com.bellavia.LoadState
import com.bellavia.NavigationEvent
import com.bellavia.OrderTotalEvent
import com.bellavia.PhonePrefixEvent
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ResourceProvider
import com.bellavia.ScreenViewEvent
import com.bellavia.SelectableItem
import com.bellavia.StateHolder
import com.bellavia.StateTransforms
import com.bellavia.StringValidators
import com.bellavia.UpdateProfileGuestInfoUseCase
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

abstract class BaseCheckoutTabViewModel(
    defaultAppContext: AppContext,
    private val deleteCardUseCase: DeleteCardUseCase,
    private val updateProfileGuestInfoUseCase: UpdateProfileGuestInfoUseCase,
    private val analyticsManager: AnalyticsManager,
    private val deleteOneTimePaymentUseCase: DeleteOneTimePaymentUseCase,
    private val preferenceManager: PreferenceManager
) : BaseViewModel() {

    /**
     * Starts with an empty contact form, READY load state and a ResourceProvider on the default
     * app context; every projection below reads from it.
     */
    protected val viewState = StateHolder(
        CheckoutState(
            defaultAppContext,
            false,
            0,
            false,
            null,
            false,
            false,
            false,
            false,
            ContactForm("", "", "", false, false, false, null, null, null, null),
            false,
            null,
            ResourceProvider(defaultAppContext),
            LoadState.READY,
            null
        )
    )

    /**
     * Becomes true once setFulfilmentType has run.
     */
    private var hasSelectedFulfilment = false

    /**
     * Each projection emits only when its selected value changes, so views aren't rebound on
     * unrelated updates.
     */
    val cartSummary: DerivedState<Any?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.cartSummary))
    val orderTotal: DerivedState<String?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.orderTotal))
    val subtotal: DerivedState<String?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.subtotal))
    val selectedTab: DerivedState<Boolean?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.selectedTab))
    val isCartEmpty: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isCartEmpty))
    val checkoutDetails: DerivedState<Any?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.checkoutDetails))
    val currentOrder: DerivedState<Order?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.currentOrder))
    val isGuest: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isGuest))
    val isPhoneValid: DerivedState<Boolean?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isPhoneValid))
    val paymentMethodLabel: DerivedState<StringResourceHolder?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.paymentMethodLabel(this)))
    val isEmailValid: DerivedState<Boolean?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isEmailValid))
    /**
     * A fixed resource, not derived from state.
     */
    val freeOrderSubtitle = StringResourceHolder(R.string.checkout_free_order_subtitle)
    val deliveryAddressLabel: DerivedState<StringResourceHolder?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.deliveryAddressLabel(this)))
    val isFormValid: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isFormValid))

    init {
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.contactSummary))
    }

    val isNameValid: DerivedState<Boolean?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isNameValid))
    val isZipValid: DerivedState<Boolean?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isZipValid))
    val isCardValid: DerivedState<Boolean?> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isCardValid))
    val showPromoField: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.showPromoField))
    val showTipField: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.showTipField))
    val isTermsAccepted: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isTermsAccepted))
    val showLoyaltyBanner: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.showLoyaltyBanner))
    val isSubmitting: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isSubmitting))
    protected val lifecycleObserver = CoroutineLauncher(this)
    val showCurrency: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.showCurrency))
    val isPriceVisible: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.isPriceVisible))
    val showDeliveryFee: DerivedState<Boolean> =
        StateTransforms.distinct(StateTransforms.select(viewState, CheckoutSelectors.showDeliveryFee))

    /**
     * One-off effects for the fragment; tabChangedEvent is posted by selectTab before the stored
     * tab changes.
     */
    val navigateEvent = EventChannel<NavigationEvent>()
    val showErrorEvent = EventChannel<Unit>()
    val validationEvent = EventChannel<Unit>()
    val snackbarEvent = EventChannel<Unit>()
    val tabChangedEvent = EventChannel<Unit>()

    /**
     * A retry resends the current contact data through refreshCheckout.
     */
    val onRetry: () -> Unit = { refreshCheckout() }

    /**
     * Selecting the tab already shown does nothing: no tab change event and no analytics. Example:
     * going from tab 0 to 1 posts the event, stores tab 1 and logs a screen view; going back to 0
     * logs the order total instead.
     */
    fun selectTab(tab: Int) {
        val state = viewState.get()
        if (state.tab == tab) {
            return
        }
        tabChangedEvent.post(Unit)
        viewState.set(CheckoutAction.tab(tab))
        if (tab == 0) {
            logOrderTotal()
        } else {
            logScreenView()
        }
    }

    fun setCheckoutStep(step: Int) {
        viewState.set(CheckoutAction.step(step))
    }

    /**
     * Each entry maps a card id to its name and optional expiry; a null expiry gives an item
     * without secondary text. The cards are marked as loaded before the list is stored, and an
     * empty map still marks them loaded with an empty list.
     */
    fun setPaymentCards(cards: Map<String, BundlePair<String, String?>>) {
        val items = cards.map { (id, pair) ->
            val (name, expiry) = pair
            SelectableItem(
                id = id,
                text = StringResourceHolder(name),
                secondaryText = expiry?.let { StringResourceHolder(it) }
            )
        }
        viewState.set(CheckoutAction.cardsLoaded)
        viewState.set(CheckoutAction.cards(items))
    }

    /**
     * Does nothing by default; subclasses react to a change of the app country.
     */
    open fun onCountryChanged(appCountry: CountryCode) {
    }

    /**
     * Removal is up to the caller: the Remove button only runs onRemove, and Cancel has no action
     * set here.
     */
    fun showRemoveCardDialog(message: StringResourceHolder, onRemove: () -> Unit) {
        dialogEvents.post(
            DialogState(
                title = StringResourceHolder(R.string.payment_methods_remove_card_title),
                message = message,
                negativeButton = StringResourceHolder(R.string.cancel),
                positiveButton = StringResourceHolder(R.string.remove),
                positiveAction = { onRemove() }
            )
        )
    }

    /**
     * Each subclass supplies how submit is enabled or disabled.
     */
    abstract fun setSubmitEnabled(enabled: Boolean)

    /**
     * Sends the current contact form in viewModelScope; the result isn't read, so this call
     * doesn't change the state.
     */
    fun refreshCheckout() {
        viewModelScope.launch { updateProfileGuestInfoUseCase.execute(viewState.get().contact) }
    }

    /**
     * On this lifecycle callback the state records this view model as created; the owner isn't
     * used.
     */
    override fun b0(owner: LifecycleOwner) {
        viewState.set(CheckoutAction.created(this))
    }

    /**
     * Logs the screen view; subclasses may log their own event instead.
     */
    open fun logScreenView() {
        analyticsManager.track(ScreenViewEvent)
    }

    /**
     * The validator's answer is always returned, but the stored validity changes only when the
     * number is non-empty or optional. An empty required field therefore leaves the stored
     * validity as it was. A number starting with + is also tracked for analytics.
     */
    fun validatePhoneNumber(phoneNumberRequired: Boolean): Boolean {
        val phoneNumber = viewState.get().contact.phone
        val isPhoneNumberValid = StringValidators.isValidPhone(phoneNumber)
        if (phoneNumber.isNotEmpty() || !phoneNumberRequired) {
            viewState.set(CheckoutAction.phoneValid(isPhoneNumberValid))
            if (phoneNumber.startsWith("+")) {
                analyticsManager.track(PhonePrefixEvent)
            }
        }
        return isPhoneNumberValid
    }

    /**
     * Same rule as the phone check: an empty required email returns the validator's answer but
     * leaves the stored validity untouched.
     */
    fun validateEmail(emailRequired: Boolean): Boolean {
        val email = viewState.get().contact.email
        val isValidEmail = StringValidators.isValidEmail(email)
        if (email.isNotEmpty() || !emailRequired) {
            viewState.set(CheckoutAction.emailValid(isValidEmail))
        }
        return isValidEmail
    }

    /**
     * The zip is checked against the postal code rule of the current country's config, with the
     * same empty-and-required rule as the phone check.
     */
    fun validateZipCode(zipRequired: Boolean): Boolean {
        val zip = viewState.get().contact.zip
        val isValidZip = StringValidators.isValidZip(zip, viewState.get().country.config().postalCode())
        if (zip.isNotEmpty() || !zipRequired) {
            viewState.set(CheckoutAction.zipValid(isValidZip))
        }
        return isValidZip
    }

    /**
     * Opens the fulfilment screen for the chosen type and records that a fulfilment was picked.
     */
    fun setFulfilmentType(type: FulfilmentType) {
        navController.navigate(CheckoutTabDirections.actionToFulfilment(type))
        hasSelectedFulfilment = true
        val tabSelected = selectedTab.get()
    }

    /**
     * Nothing is tracked when there is no current order or it has no total; otherwise the total
     * goes out as an Int.
     */
    open fun logOrderTotal() {
        val total = currentOrder.get()?.total ?: return
        analyticsManager.track(OrderTotalEvent(total.toInt()))
    }
}
