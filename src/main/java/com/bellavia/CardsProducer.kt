/*
 * Builds the item list for the payment cards screen from the viewModel's current payment method.
 * Each card becomes a CardItem, trailing items depend on the method, and a header item goes first
 * when the method has a header message.
 */
package com.bellavia

import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.model.StringResourceHolder

class CardsProducer(
    private val viewModel: PaymentCardsViewModel
) {
    suspend operator fun invoke(
        cards: List<Card>,
        giftCardAvailable: Boolean,
        creditCardAvailable: Boolean,
        giftCardEnabled: Boolean
    ): List<Any> {
        val paymentMethod = viewModel.paymentMethod

        // Example: two cards with CREDIT_CARD and creditCardAvailable false give two CardItems,
        // the unavailable header, then the add-card header. GIFT_CARD without giftCardAvailable,
        // or any other method, gives the cards alone.
        val items = cards.map {
            CardItem(it)
        }.let { list ->
            if(paymentMethod == PaymentMethod.CREDIT_CARD && !creditCardAvailable) {
                list + listOf(
                    PaymentHeaderItem.creditCardUnavailable,
                    PaymentHeaderItem.addCard,
                )
            } else if(paymentMethod == PaymentMethod.CREDIT_CARD) {
                list + listOf(
                    PaymentHeaderItem.addCard,
                )
            } else if(paymentMethod == PaymentMethod.GIFT_CARD && giftCardAvailable) {
                list + GiftCardItem(giftCardEnabled)
            } else {
                list
            }
        }

        val headerMessage = paymentMethod.headerMessage
        return if (headerMessage != null) {
            listOf(
                HeaderItem2(StringResourceHolder(headerMessage)),
            ) + items
        } else {
            items
        }
    }
}
