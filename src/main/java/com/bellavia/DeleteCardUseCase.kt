package com.bellavia

import com.bellavia.domain.model.wallet.Card

/**
 * Removes a saved card from the customer's wallet on the payment service and answers the API result.
 */
class DeleteCardUseCase(private val loader: PaymentCardsLoader) : UseCase<Card, Any?>(), CheckoutEnvironment {
    override suspend fun execute(params: Card): Any? =
        loader.executeSuspend { loader.dispatcher.deleteCard(params.paymentCard?.cardId) }

    // The checkout screens remove a card by its id (CheckoutEnvironment).
    override suspend fun execute(params: CardPaymentData): Any? =
        loader.executeSuspend { loader.dispatcher.deleteCard(params.cardId) }
}
