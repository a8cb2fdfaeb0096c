package com.bellavia

import com.bellavia.data.network.model.payments.GiftCardBalance
import com.bellavia.data.network.model.payments.PaymentCard

public class PaymentCardBalanceFetcher(public val giftCardService: PaymentCardsLoader) : UseCase<Any?, Any?>() {
    public suspend fun fetchCardBalance(paymentCard: PaymentCard): PaymentSelection {
        // Only gift cards have a balance to look up; other cards get a null balance.
        if (!paymentCard.isGiftCard) {
            return toPaymentSelection(paymentCard, null)
        } else {
            // A gift card without a tokenized account number also gets a null balance, with no
            // network call.
            val token = paymentCard.tokenizedAccountNumber ?: return toPaymentSelection(paymentCard, null)
            val response = giftCardService.execute(GiftCardBalanceRequest(giftCardService, token, null, 0))
            // A failed or empty response gives a null balance instead of an error.
            val value = valueOrNull(unwrapResponse(response)) as GiftCardBalance?
            val putBalance = value?.balance
            return toPaymentSelection(paymentCard, putBalance)
        }
    }

    public suspend fun fetchAllCardBalances(params: Unit) =
        wrapSuccess(giftCardService.loadPaymentCards().map { fetchCardBalance(it) })

    override suspend fun execute(params: Any?): Any? {
        return fetchAllCardBalances(params as Unit)
    }
}
