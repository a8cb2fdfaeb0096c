/*
 * Holds one checkout tab's immutable state and derives its display values from it: door
 * instruction, payment permission, tip hint, readiness, payment label and summary are all computed
 * once when an instance is built. Updates never mutate; each with-method returns a copy with one
 * or two nested states replaced, so the derived values are recomputed on the new copy. Payment
 * permission depends on the country and feeds most later values, so body properties rely on being
 * initialized top to bottom.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * State of a checkout tab.
 */
data class CheckoutState(
    val appContext: AppContext,
    val progress: Boolean,
    val currentPage: Int,
    val authStatus: Boolean,
    val order: Order?,
    val guestState: GuestState,
    val isBottomShelfPrefEnabled: Boolean,
    val profile: Profile?,
    val paymentCardsState: PaymentCardsState,
    val status: LoadStatus,
    val onlineOrderingStatus: OnlineOrderingStatusResponse?,
) {
    /**
     * A missing order or delivery falls back to true through the elvis operator, so the default is
     * to leave it at the door; only an explicit false picks hand-it-to-me.
     */
    val doorInstruction: StringResourceHolder = StringResourceHolder(
        if (order?.delivery?.isContactlessDelivery ?: true) {
            R.string.leave_it_at_my_door
        } else {
            R.string.hand_it_to_me
        },
    )

    /**
     * Stays null, not false, when no ordering status is present, so unknown and closed remain
     * distinct values.
     */
    val acceptsOnlineOrders: Boolean? = onlineOrderingStatus?.aboveStorePaymentOnline

    /**
     * Body properties initialize in declaration order, and tipHint, isCheckoutReady, paymentLabel,
     * summary and isAutoSelected all read this value, so it must stay above them; read earlier it
     * would still hold the JVM default false. Every country other than the two listed allows
     * payment.
     */
    val isPaymentAllowed: Boolean = when (appContext.currentRestaurantCountry) {
        // Either processor being online is enough here; BooleanUtils.isTrue turns the null from a
        // missing status into false.
        PickupType -> BooleanUtils.isTrue(
            onlineOrderingStatus?.let {
                it.isPayeezyPaymentOnline || it.isChasePaymentOnline
            }
        )
        // Only the Chase flag counts here, so a Payeezy-only status disallows payment.
        CanadaRegionSettings -> BooleanUtils.isTrue(onlineOrderingStatus?.isChasePaymentOnline)
        else -> true
    }

    val tipHint: StringResourceHolder? = run {
        // The country's resource is looked up on every construction, even when the hint ends up
        // null.
        val fallback = ResourceProvider2.forCountry(appContext.currentRestaurantCountry).borderShopper.checkoutPaymentMethods
        if (appContext.isBorderShopper && isPaymentAllowed) {
            fallback
        } else {
            null
        }
    }

    /**
     * Example: mobile delivery and delivery both online but payment disallowed gives false; any
     * null flag also counts as false.
     */
    val isCheckoutReady: Boolean = BooleanUtils.isTrue(onlineOrderingStatus?.isMobileDeliveryOnline) &&
        BooleanUtils.isTrue(onlineOrderingStatus?.deliveryOnline) &&
        isPaymentAllowed

    /**
     * Branch order matters: a disallowed payment wins over any card type, and credit cards share
     * that same amount-only text, so only gift cards and other or absent cards reach the pay-with
     * wording.
     */
    val paymentLabel: StringResourceHolder = run {
        val card = paymentCardsState.selectedCard
        when {
            !isPaymentAllowed -> buildPaymentHolder()
            card?.type == CardType.CREDIT_CARD -> buildPaymentHolder()
            card?.type == CardType.GIFT_CARD -> {
                val balance = NumberFormatUtils.unwrapOrZero(card?.giftCardBalance)
                val tail = card?.let {
                    cardLabel(it)
                }
                // Example: a gift card balance of 12.5 with secondary payments shown puts 12.5,
                // formatted for the country, in the label; a zero balance or hidden secondary
                // payments shows the order total instead.
                val amount = if (
                    paymentCardsState.showSecondaryPayments && balance > 0.0
                ) {
                    NumberFormatUtils.formatNumber(balance, appContext.currentRestaurantCountry)
                } else {
                    NumberFormatUtils.formatNumber(order?.orderTotalAmount, appContext.currentRestaurantCountry)
                }
                StringResourceHolder(
                    R.string.pay_with_card,
                    listOf(amount, tail),
                )
            }
            else -> {
                // Reached for a null card or any card type other than credit or gift card.
                val amount = NumberFormatUtils.formatNumber(
                    order?.orderTotalAmount,
                    appContext.currentRestaurantCountry,
                )
                // Null only when no card is selected; a card without a payment method still yields
                // a holder built from an empty string.
                val tail = card?.let {
                    cardLabel(it)
                }
                // Before a card is chosen, the label is the plain amount.
                if (tail != null) {
                    StringResourceHolder(
                        R.string.pay_with_card,
                        listOf(amount, tail),
                    )
                } else {
                    StringResourceHolder(amount)
                }
            }
        }
    }

    /** The card's name in the pay-with label: a gift card by that name, any other card by its payment method. */
    private fun cardLabel(card: Card): StringResourceHolder =
        if (card.type == CardType.GIFT_CARD) StringResourceHolder(R.string.gift_card)
        else StringResourceHolder(card.paymentCard?.paymentMethod.orEmpty())

    /**
     * Typing a name clears any shown name error, so it reappears only when withNameValidity runs
     * again.
     */
    fun withFirstName(input: String): CheckoutState = copy(
        guestState = guestState.copy(
            guestName = input,
            showNameError = false,
        ),
    )

    fun withPhoneNumber(input: String): CheckoutState {
        // Formats against the base country's code, not the restaurant country used for amounts.
        val formatted = input.formatPhoneNumber(appContext.baseCountry.countryCode, )
        return copy(guestState = guestState.copy(guestPhone = formatted))
    }

    /**
     * The message is picked from the phone already held in state, so this reads whatever
     * withPhoneNumber last stored; an empty phone gets a single-space text.
     */
    fun withGuestValidity(valid: Boolean): CheckoutState = copy(
        guestState = guestState.copy(
            showPhoneError = valid,
            phoneError = if (guestState.guestPhone.isEmpty()) {
                StringResourceHolder(" ")
            } else {
                StringResourceHolder(R.string.pickup_guest_invalid_phone)
            },
        ),
    )

    /**
     * StateUpdate kind 1: shows an error when valid is false. A blank email gets a single-space
     * message, an email containing '+' gets its own message, and any other email gets the generic
     * invalid message.
     */
    fun withEmailValidity(valid: Boolean): CheckoutState = copy(
        guestState = guestState.copy(
            showEmailError = !valid,
            emailError = if (guestState.guestEmail.length == 0) StringResourceHolder(" ")
            else if (guestState.guestEmail.contains('+')) StringResourceHolder(
                R.string.error_email_invalid_contains_plus_character
            ) else StringResourceHolder(R.string.pickup_guest_invalid_email)
        )
    )

    /**
     * StateUpdate kind 3: false shows the name error, and an empty guest name gets a space
     * placeholder instead of the invalid-name text.
     */
    fun withNameValidity(valid: Boolean): CheckoutState = copy(
        guestState = guestState.copy(
            showNameError = !valid,
            nameError = if (guestState.guestName.length == 0) StringResourceHolder(" ")
            else StringResourceHolder(R.string.pickup_guest_invalid_name)
        )
    )

    /**
     * StateUpdate kind 2: marks the cards as those of a pickup order (the pickup view model passes
     * true, the delivery one false) and picks the guest or customer name label from the same flag.
     */
    fun withPickupOrder(isPickup: Boolean): CheckoutState = copy(
        guestState = guestState.copy(
            guestNameHint = if (isPickup) StringResourceHolder(R.string.pickup_guest_name)
            else StringResourceHolder(R.string.pickup_customer_name)
        ),
        paymentCardsState = paymentCardsState.copy(isPickupOrder = isPickup)
    )

    fun withProgress(v: Boolean): CheckoutState = copy(progress = v)

    /**
     * Called by paymentLabel while the object is still initializing, which works because it reads
     * only constructor properties. Example: a pickup order gets its meals subtotal inside the
     * pay-plus-tax text, a delivery order its total as plain text.
     */
    fun buildPaymentHolder(): StringResourceHolder {
        val pickup = paymentCardsState.isPickupOrder
        val amount = if (pickup) {
            NumberFormatUtils.formatNumber(
                order?.orderMealsSubTotalAmount,
                appContext.currentRestaurantCountry,
            )
        } else {
            NumberFormatUtils.formatNumber(
                order?.orderTotalAmount,
                appContext.currentRestaurantCountry,
            )
        }
        return if (pickup) {
            StringResourceHolder(R.string.pay_plus_tax, listOf(amount))
        } else {
            StringResourceHolder(amount)
        }
    }

    /**
     * && binds tighter than ||, so the subtotal is shown for a pay-in-store card on a pickup order
     * or whenever payment is disallowed; a pay-in-store card on delivery still shows the total.
     */
    val summary: String = NumberFormatUtils.formatNumber(
        if (paymentCardsState.isSelectedCardPayInStore &&
            paymentCardsState.isPickupOrder ||
            !isPaymentAllowed
        ) {
            order?.orderMealsSubTotalAmount
        } else {
            order?.orderTotalAmount
        },
        appContext.currentRestaurantCountry,
    )

    /**
     * Both selections change together, so passing nulls clears the primary card and the secondary
     * key at once.
     */
    fun withPaymentCard(key: String?, card: Card?): CheckoutState = copy(
        paymentCardsState = paymentCardsState
            .copy(selectedCard = card)
            .copy(selectedSecondaryPaymentCardKey = key),
    )

    fun withStatus(status: LoadStatus): CheckoutState = copy(status = status)

    val isAutoSelected: Boolean = paymentCardsState.isPrimaryCardRequired &&
        isPaymentAllowed

    /**
     * Mixes only constructor properties, in declaration order, with the usual 31 multiplier and 0
     * for nulls, so derived properties never affect the hash and equal data-class instances keep
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = appContext.hashCode()
        result = result * 31 + progress.hashCode()
        result = result * 31 + currentPage
        result = result * 31 + authStatus.hashCode()
        result = result * 31 + (order?.hashCode() ?: 0)
        // Four delivery flags that are always false still take part in the hash.
        repeat(4) { result = result * 31 + false.hashCode() }
        result = result * 31 + guestState.hashCode()
        result = result * 31 + isBottomShelfPrefEnabled.hashCode()
        result = result * 31 + (profile?.hashCode() ?: 0)
        result = result * 31 + paymentCardsState.hashCode()
        result = result * 31 + status.hashCode()
        result = result * 31 + (onlineOrderingStatus?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the four delivery flags as the literal false, matching the constants mixed into
     * hashCode.
     */
    override fun toString(): String =
        "BaseCheckoutTabState(appContext=" + appContext + ", progress=" + progress +
            ", currentPage=" + currentPage + ", authStatus=" + authStatus +
            ", order=" + order +
            ", showNoDeliverySelected=false, showUndeliverableItemsInBag=false, showMinimumDeliveryNotReached=false, showDeliveryLayout=false, guestState=" +
            guestState + ", isBottomShelfPrefEnabled=" + isBottomShelfPrefEnabled +
            ", profile=" + profile + ", paymentCardsState=" + paymentCardsState +
            ", status=" + status + ", onlineOrderingStatus=" + onlineOrderingStatus + ")"
}
