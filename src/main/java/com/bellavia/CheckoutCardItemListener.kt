package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.launch

/**
 * The checkout card list's row buttons (ItemEventListener kind 0): each add-payment button records
 * its own tracking event, then marks the checkout as adding a card; remove asks for confirmation
 * first.
 */
class CheckoutCardItemListener(private val checkout: BaseCheckoutViewModel) : AddressItemListener {

    override fun onItemClick(item: Any?, viewId: Int) {
        when (viewId) {
            R.id.btn_add_credit_card -> {
                checkout.eventChannel.track(CheckoutAddPaymentEvent.CREDIT_CARD)
                checkout.addingCard = true
            }
            R.id.btn_add_gift_card -> {
                checkout.eventChannel.track(CheckoutAddPaymentEvent.GIFT_CARD)
                checkout.addingCard = true
            }
            R.id.btn_add_one_time_payment -> {
                checkout.eventChannel.track(CheckoutAddPaymentEvent.ONE_TIME)
                checkout.addingCard = true
            }
            R.id.btn_remove -> {
                val card = item as Card
                when (card.type) {
                    // A credit card confirmation fills in the card type name and the card's last
                    // digits, falling back to an empty label when the card has none.
                    CardType.CREDIT_CARD -> checkout.showRemoveCardDialog(
                        StringResourceHolder(
                            R.string.payment_methods_remove_card_credit_card,
                            listOf(
                                StringResourceHolder(card.paymentCard?.paymentMethod.orEmpty()),
                                card.paymentCard?.lastFourAccountNumbers.orEmpty()
                            )
                        )
                    ) { checkout.viewModelScope.launch { checkout.removeCard(card) } }
                    CardType.GIFT_CARD -> checkout.showRemoveCardDialog(
                        StringResourceHolder(
                            R.string.payment_methods_remove_card_gift_card,
                            listOf(card.paymentCard?.lastFourAccountNumbers.orEmpty())
                        )
                    ) { checkout.viewModelScope.launch { checkout.removeCard(card) } }
                    // One-time payments are no saved card: removal drops them from the checkout
                    // instead of asking the server.
                    CardType.ONE_TIME -> checkout.showRemoveCardDialog(
                        StringResourceHolder(
                            R.string.payment_methods_remove_card_one_time,
                            listOf(card.paymentCard?.lastFourAccountNumbers.orEmpty())
                        )
                    ) { checkout.removeOneTimePayment() }
                    else -> {}
                }
            }
        }
    }
}
