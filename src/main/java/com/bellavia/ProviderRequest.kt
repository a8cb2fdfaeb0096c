package com.bellavia

import kotlin.coroutines.Continuation

/**
 * The payment API's list calls as suspend lambdas for the loader's executeSuspend: kind 0 the
 * payment providers, any other kind the wallet cards.
 */
class ProviderRequest(
    private val loader: PaymentCardsLoader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        0 -> loader.dispatcher.getPaymentProviders()
        else -> loader.dispatcher.getWalletCards()
    }
}
