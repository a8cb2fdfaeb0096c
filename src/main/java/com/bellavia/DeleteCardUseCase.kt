package com.bellavia

import com.bellavia.domain.model.wallet.Card

/**
 * Removes a saved card from the customer's wallet on the payment service and answers the API result.
 */
class DeleteCardUseCase(private val loader: PaymentCardsLoader) : UseCase<Card, Any?>() {
    override suspend fun execute(params: Card): Any? =
        loader.executeSuspend { loader.dispatcher.deleteCard(params.paymentCard?.cardId) }
}
