package com.bellavia

class FetchConfigUseCase(
    val cardsLoader: PaymentCardsLoader,
    val analytics: AnalyticsTracker4
) : BaseUseCase<PaymentAccountData, Any?, ApiResult<Unit>>() {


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
    ): Any? {
       // Packs the arguments into a PaymentAccountData and runs it through the base class, which
       // reaches execute via doWork.
       return call(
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

    override suspend fun doWork(params: Any): Any? {
        return execute(params as PaymentAccountData)
    }

   /**
    * Adds the card, then reloads providers only if the add succeeded; a failure from either
    * request is passed to the unwrapper unchanged.
    */
   suspend fun execute(paymentAccountData: PaymentAccountData): Any? {
       var addPaymentCard: ApiResult<*> = cardsLoader.executeSuspend(
          AddPaymentCardLambda(
               cardsLoader,
                paymentAccountData.accountToken,
                paymentAccountData.cardHolderName,
                paymentAccountData.lastFourAccountNumbers,
                paymentAccountData.paymentMethod,
                paymentAccountData.paymentProviderId,
                paymentAccountData.expiration,
                paymentAccountData.billingZip,
                paymentAccountData.recaptchaAccount,
                paymentAccountData.recaptchaToken,
                null
            )
        ) as ApiResult<*>
        if (addPaymentCard is ApiSuccess) {
            addPaymentCard = cardsLoader.executeSuspend(
               ProviderRequest(cardsLoader, null, 1)) as ApiResult<*>
        }
        if (addPaymentCard is ApiSuccess) {
            // On success, the provider request's data is taken as a list and handed to the loader
            // on its dispatcher.
            val providers = addPaymentCard.data as List<*>
            ResponseUtils.runWithContext(
                cardsLoader.dispatcher,
               MappingFunction2(
                    9,
                    cardsLoader,
                    providers,
                    null
                )
            )

            // Analytics fire only after both requests succeed; the event depends on whether the
            // payment method is exactly "Valuelink".
            val event = if (paymentAccountData.paymentMethod == "Valuelink") ValuelinkEvent else DefaultEvent
            analytics.track(event)
            // The provider list is replaced with Unit so callers see only success, not the data.
            addPaymentCard = ApiSuccess(Unit)
        }
        return ResultUnwrapper.unwrap( addPaymentCard )
    }
}
