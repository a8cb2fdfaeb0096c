/*
 * Turns payment cards into payment selections carrying a gift card balance where one can be
 * fetched. Cards are loaded, then each one is fetched in turn, and the list is wrapped as an
 * ApiResult.
 */
package com.bellavia

import com.bellavia.data.network.model.payments.GiftCardBalance
import com.bellavia.data.network.model.payments.PaymentCard

public class PaymentCardBalanceFetcher(public val giftCardService: PaymentCardsLoader) : UseCase<Any?, Any?>() {
    public suspend fun fetchCardBalance(paymentCard: PaymentCard): PaymentSelection {
        if (!paymentCard.isGiftCard) {
            return paymentCard.toPaymentSelection(null)
        } else {
            // A gift card without a token still yields a selection, with a null balance.
            val token = paymentCard.tokenizedAccountNumber ?: return paymentCard.toPaymentSelection(null)
            val response = giftCardService.executeSuspend(ProviderCallSuspendLambda(giftCardService, token, 0))
            // A null value or a null balance leaves the selection's balance null.
            val value = ResponseUtils.valueOrNull(response) as GiftCardBalance?
            val putBalance = value?.balance
            return paymentCard.toPaymentSelection(putBalance)
        }
    }

    public suspend fun fetchAllCardBalances(params: Unit): ApiResult<*> =
        ResponseUtils.wrap(giftCardService.loadPaymentCards().map { fetchCardBalance(it) })

    override suspend fun execute(params: Any?): Any? {
        // Any params other than Unit fail this cast.
        return fetchAllCardBalances(params as Unit)
    }
}
