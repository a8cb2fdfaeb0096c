package com.bellavia

import com.bellavia.domain.enums.CardType
import com.bellavia.domain.enums.CreditCardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R

/**
 * A card of the wallet's pages as a list row: the card is the row's payload, and its row_card_*
 * layout follows the card's type and, for credit cards, its brand.
 */
data class PaymentCardRow(val card: Card) : ViewType {
    override fun getViewType(): Int = when (card.type) {
        CardType.GIFT_CARD -> R.layout.row_card_gift_card
        CardType.FAILURE -> R.layout.row_card_card_failure
        CardType.ADD_PAYMENT -> R.layout.row_card_add_payment
        CardType.GOOGLE_PAY -> R.layout.row_card_google_pay
        CardType.PAYPAL -> R.layout.row_card_paypal
        CardType.VENMO -> R.layout.row_card_venmo
        else -> when (card.creditCardType) {
            CreditCardType.VISA -> R.layout.row_card_credit_card_visa
            CreditCardType.AMEX -> R.layout.row_card_credit_card_amex
            CreditCardType.MASTER -> R.layout.row_card_credit_card_master
            CreditCardType.DISCOVER -> R.layout.row_card_credit_card_discover
            null -> R.layout.row_card_credit_card_default
        }
    }

    override fun getPayload(): Any = card
}
