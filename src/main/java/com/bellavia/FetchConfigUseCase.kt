/*
 * Adds a payment card and then refreshes the stored cards. fetchConfig packs its arguments into
 * PaymentAccountData, and execute sends them to the loader's dispatcher as a NewPaymentCardBody.
 * On success it runs a ProviderRequest, saves the returned list to the database and tracks an
 * analytics event. The first result that is not an ApiSuccess is returned unchanged; full success
 * is reported as ApiSuccess(Unit).
 */
package com.bellavia

import com.bellavia.AddGiftCardEvent
import com.bellavia.data.network.model.payments.NewPaymentCardBody
import com.bellavia.data.network.model.payments.PaymentCard
import androidx.room.util.performSuspending

class FetchConfigUseCase(
    val cardsLoader: PaymentCardsLoader,
    val analytics: AnalyticsTracker4
) : UseCase<PaymentAccountData, ApiResult<Unit>>() {


    // recaptchaAccount is always sent as "android".
    suspend fun fetchConfig(
        accountToken: String,
        cardHolderName: String,
        lastFourAccountNumbers: String,
        paymentMethod: String,
        paymentProviderId: String,
        expiration: String? = null,
        billingZip: String? = null,
        recaptchaToken: String? = null
    ): ApiResult<Unit> {
       return execute(
            PaymentAccountData(
                accountToken,
                cardHolderName,
                lastFourAccountNumbers,
                paymentMethod,
                paymentProviderId,
                expiration,
                billingZip,
                "android",
                recaptchaToken
            )

        )

    }

    /**
     * Takes an untyped argument and casts it, so anything other than a PaymentAccountData throws
     * ClassCastException.
     */
    suspend fun doWork(params: Any): Any? {
        return execute(params as PaymentAccountData)
    }

   override suspend fun execute(paymentAccountData: PaymentAccountData): ApiResult<Unit> {
       // Each later step runs only if the result so far is ApiSuccess, so a failure here skips the
       // refresh, the save and the tracking.
       var addPaymentCard: ApiResult<*> = cardsLoader.executeSuspend {
          cardsLoader.dispatcher.addCard(NewPaymentCardBody(
                paymentAccountData.accountToken,
                paymentAccountData.cardHolderName,
                paymentAccountData.lastFourAccountNumbers,
                paymentAccountData.paymentMethod,
                paymentAccountData.paymentProviderId,
                paymentAccountData.expiration,
                paymentAccountData.billingZip,
                paymentAccountData.recaptchaAccount,
                paymentAccountData.recaptchaToken
            ))
        }
        if (addPaymentCard is ApiSuccess) {
            // The add result is replaced by this request's result, and its data is read below as
            // the card list.
            addPaymentCard = cardsLoader.executeSuspend(
               ProviderRequest(cardsLoader, null, 1)) as ApiResult<*>
        }
        if (addPaymentCard is ApiSuccess) {
            // The data must be a List, or this cast throws.
            val providers = addPaymentCard.data as List<*>
            @Suppress("UNCHECKED_CAST")
            performSuspending(cardsLoader.database, false, true, SavePaymentCardsQuery(providers as List<PaymentCard>))

            // A method of exactly "Valuelink" tracks AddGiftCardEvent; any other value, such as
            // "Visa", tracks DefaultEvent.ADD_CREDIT_CARD.
            val event = if (paymentAccountData.paymentMethod == "Valuelink") AddGiftCardEvent.INSTANCE else DefaultEvent.ADD_CREDIT_CARD
            analytics.track(event)
            // The saved card list is not passed back; callers get only ApiSuccess(Unit).
            addPaymentCard = ApiSuccess(Unit)
        }
        @Suppress("UNCHECKED_CAST")
        return addPaymentCard as ApiResult<Unit>
    }
}
