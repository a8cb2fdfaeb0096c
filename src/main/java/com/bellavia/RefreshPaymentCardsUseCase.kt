package com.bellavia

/**
 * Fetches the customer's wallet cards from the payment service (PaymentApi.getWalletCards through
 * the loader's ProviderRequest kind 1) and answers the API result.
 */
class RefreshPaymentCardsUseCase(private val loader: PaymentCardsLoader) : UseCase<Unit, Any?>() {
    override suspend fun execute(params: Unit): Any? =
        loader.executeSuspend(ProviderRequest(loader, null, 1))

    suspend operator fun invoke(): Any? = execute(Unit)
}
