package com.bellavia

import com.bellavia.data.network.model.payments.PaymentCard

class DefaultCardStateUpdater(
    val cards: List<PaymentCard>,
    val items: List<Any>,
    val saveEnabled: Boolean,
) : (CartState) -> CartState {

    /**
     * Replaces items and card, sets saveEnabled and always clears any error message.
     */
    override fun invoke(state: CartState): CartState {
        // Null when every card in the list is a gift card.
        val defaultCard = cards.firstOrNull { !it.isGiftCard }
        return state.copy(items = items, card = defaultCard, saveEnabled = saveEnabled, errorMessage = null)
    }
}
