package com.bellavia

import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlin.math.max
import com.bellavia.orZero

/**
 * State of the user's payment cards for an order.
 *
 * @param appContext the [AppContext] of the order.
 * @property isPickupOrder **true** if the [appContext] order is a pickup order, **false** otherwise.
 * @property paymentCards a list of [Card]s which represent the user's payment methods.
 * @property selectedCard the [Card] which the user has selected for payment, or **null** if no card is
 *   selected.
 * @property isGooglePayReady if **true** indicates that Google Pay is ready to accept a payment,
 *   otherwise **false** indicates that Google Pay is not ready to accept a payment.
 * @property isSelectedCardValid **true** if the [selectedCard] is valid, otherwise **false**
 * @property remainingBalance the order total left after applying the selected gift card's balance.
 * @property cardsStatus the [LoadStatus] of the [paymentCards] data load.
 */
data class PaymentCardsState(
    val appContext: AppContext,
    val isPickupOrder: Boolean = true,
    val refreshing: Boolean = true,
    val paymentCards: List<Card> = emptyList(),
    val secondaryPaymentCards: List<Card> = emptyList(),
    val secondaryPaymentOptions: List<Card> = emptyList(),
    val selectedCard: Card? = null,
    val isGooglePayReady: Boolean = false,
    val isSelectedCardValid: Boolean = true,
    val isSelectedCardPayInStore: Boolean = false,
    val secondaryPaymentCard: Card? = null,
    val selectedSecondaryPaymentCardKey: String? = null,
    val showSecondaryPayments: Boolean = false,
    val remainingBalance: Double = 0.0,
    val orderTotal: Double = 0.0,
    val cardsStatus: LoadStatus = LoadStatus.INITIAL,
    val options: List<RadioOption> = emptyList(),
) : PaymentsState {
    val isSecondaryPaymentRequired: Boolean = showSecondaryPayments && secondaryPaymentCard == null

    /**
     * Shown only while a secondary payment is needed and either none is chosen or Google Pay is
     * chosen, and no credit or one-time card is already offered as secondary.
     */
    val showAddPaymentButton: Boolean = (showSecondaryPayments && (secondaryPaymentCard == null || secondaryPaymentCard.type == CardType.GOOGLE_PAY) && !secondaryPaymentCards.any { it.type == CardType.CREDIT_CARD || it.type == CardType.ONE_TIME })
    val hasNoCreditCards: Boolean = !paymentCards.any { it.type == CardType.CREDIT_CARD || it.type == CardType.ONE_TIME }
    val addPaymentText: StringResourceHolder? = when {
        !showAddPaymentButton -> null
        hasNoCreditCards -> StringResourceHolder(R.string.add_credit_card)
        else -> StringResourceHolder(R.string.add_one_time_payment)
    }

    /** True if no primary card is selected or a secondary payment is required. */
    val isPrimaryCardRequired: Boolean = selectedCard == null || isSecondaryPaymentRequired
    /**
     * A failed primary card still allows the prompt only for pickup orders; Google Pay on either
     * card suppresses it.
     */
    val showSelectCardPrompt: Boolean = !refreshing && isSelectedCardValid &&
        selectedCard?.type != CardType.GOOGLE_PAY &&
        selectedCard?.type != CardType.ADD_PAYMENT &&
        (selectedCard?.type != CardType.FAILURE || isPickupOrder) &&
        !showAddPaymentButton && secondaryPaymentCard?.type != CardType.GOOGLE_PAY
    val isGooglePaySelected: Boolean = !refreshing && isSelectedCardValid && (selectedCard?.type == CardType.GOOGLE_PAY || secondaryPaymentCard?.type == CardType.GOOGLE_PAY)
    /**
     * A gift card with no known balance counts as unbalanced; a zero balance does not.
     */
    val hasUnbalancedGiftCard: Boolean = paymentCards.any { it.type == CardType.GIFT_CARD && it.giftCardBalance == null }

    /** The saved cards show once the cards are loaded and there is at least one (view_checkout_payment). */
    val showSavedCards: Boolean = !refreshing && paymentCards.isNotEmpty()
    /**
     * A complete card payment (a primary card, and the secondary one when a gift card leaves part
     * unpaid) that is not Google Pay is confirmed with the hold-to-pay button.
     */
    val showHoldToPay: Boolean = !refreshing && !isPrimaryCardRequired && !isGooglePaySelected
    /** The plain submit button stands in once loaded, while neither hold-to-pay nor Google Pay takes the payment. */
    val canSubmit: Boolean = !refreshing && !showHoldToPay && !isGooglePaySelected
    /** The submit button's label: the order total to pay. */
    val submitLabel: StringResourceHolder = StringResourceHolder(R.string.checkout_pay_amount, listOf(NumberFormatUtils.formatTwoDecimals(orderTotal)))

    fun applyGiftCardBalance(): PaymentCardsState {
        val primaryCard = selectedCard
        val isGiftCard = primaryCard?.type == CardType.GIFT_CARD
        // A gift card with a zero or missing balance is treated as having none, so no secondary
        // payment is asked for.
        val hasBalance = primaryCard?.giftCardBalance != null && primaryCard.giftCardBalance.orZero() > 0
        val remainingBalance = if (isGiftCard && hasBalance) {
            // Clamped at zero so a gift card larger than the order leaves nothing owed, e.g. total
            // 12.50 with balance 20.00 gives 0.0, balance 5.00 gives 7.50.
            max(0.0, orderTotal - primaryCard?.giftCardBalance.orZero())
        } else 0.0
        // A secondary payment is required only when the gift card leaves part of the total unpaid;
        // otherwise any secondary choice is dropped below.
        val isRequired = isGiftCard && hasBalance && remainingBalance > 0

        return copy(
            showSecondaryPayments = isRequired,
            remainingBalance = remainingBalance,
            secondaryPaymentCard = if (isRequired) secondaryPaymentCard else null,
            selectedSecondaryPaymentCardKey = if (isRequired) selectedSecondaryPaymentCardKey else null,
        )
    }

    fun withPaymentCards(paymentCards: List<Card>): PaymentCardsState {
        val hasErrors = paymentCards.any { it.type == CardType.FAILURE }
        // When any card failed, only the failure cards are kept, so the list shows the errors
        // alone.
        val errorCards = if (hasErrors) paymentCards.filter { it.type == CardType.FAILURE } else paymentCards
        // The pickup-tagged copies feed only the secondary options; paymentCards stores the
        // untagged list.
        val updatedCards = errorCards.map { it.copy(isPickupOrder = isPickupOrder) }
        val secondaryOptions = updatedCards.filter {
            when (it.type) {
                CardType.GIFT_CARD, CardType.FAILURE, CardType.ADD_PAYMENT -> false
                // Expired credit and one-time cards cannot serve as secondary payment; gift cards,
                // failures and the add-payment entry never can.
                CardType.CREDIT_CARD, CardType.ONE_TIME -> !it.isCardExpired
                else -> true
            }
        }
        // The chosen secondary card is cleared because it may not be in the new options; the cards are
        // loaded, so the payment section no longer refreshes.
        return copy(refreshing = false, paymentCards = errorCards, secondaryPaymentCards = secondaryOptions, secondaryPaymentCard = null)
    }

}
